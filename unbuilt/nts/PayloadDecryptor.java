/*
 * Decrypts the payload carried in a ChannelSet, taking one of two paths picked by the header, then
 * optionally post-processing the plaintext. The header is first serialized into a buffer that both
 * paths use. The flagged path passes key, output, header, status and error bytes to one cipher in
 * a single transform. The other path splits the key, decrypts with one half and checks the status
 * bytes against a value that encrypt computes with the other half before any output is returned.
 */
package nts;

import p1.ErrorFormatter;

public class PayloadDecryptor extends BaseReader {

    /**
     * Returns plaintext or throws ParseException: 115 for a cipher failure or check mismatch, 106
     * for a bad key length, 103 when the header is neither flagged nor valid, and 102 for
     * algorithm problems.
     */
    public byte[] decrypt(byte[] key, ChannelSet channels) {
        DataBuffer buf_inputsize = new DataBuffer();
        validateParams(key,channels,false);
        // The header bytes built here become the IV in the first branch and feed encrypt and the
        // bit length in the second.
        channels.header.append(buf_inputsize);
        byte[] tmp_out;
        if (channels.header.isFlagged()) {
            try {
                BlockCipherMode cipher = new BlockCipherMode(this, this);
                cipher.cipherType = 6;
                cipher.state = 0;
                cipher.keyInput.setBytes(key);
                byte[] tmp_in_0 = channels.output.toBytes();
                cipher.state = 0;
                cipher.pendingInput.setBytes(tmp_in_0);
                byte[] tmp_in_1 = buf_inputsize.toBytes();
                cipher.iv.putBytes(tmp_in_1);
                byte[] tmp_in_2 = channels.status.toBytes();
                cipher.pendingTail.putBytes(tmp_in_2);
                byte[] tmp_in_3 = channels.error.toBytes();
                cipher.state = 0;
                cipher.inputBuffer.setBytes(tmp_in_3);
                cipher.transform(false);
                tmp_out = cipher.getOutput();
            }
            catch (Exception exception) {
                // Any exception from setup or transform is rewrapped with code 115, and its
                // message is built from the caught exception.
                throw new ParseException(null,115,ErrorFormatter.describe(new StringBuilder(),StringDecoder.xorDecode("",44,18,8), exception));
            }
        }
        else if (channels.header.isValid()) {
            byte[] tmp_in_0 = channels.output.toBytes();
            byte[] tmp_in_1 = channels.error.toBytes();
            byte[] tmp_in_2 = channels.status.toBytes();
            // Only 32, 48 or 64 bytes are accepted, which gives halves of 16, 24 or 32 bytes.
            if (key.length != 32 && key.length != 48 && key.length != 64) {
                throw new ParseException(null,106,StringDecoder.xorDecode("",552,17,111));
            }
            // the key is split into two equal halves
            byte[] tmp_out1 = new byte[key.length / 2];
            System.arraycopy(key,0,tmp_out1,0,key.length/2);
            byte[] tmp_out2 = new byte[key.length / 2];
            System.arraycopy(key,key.length / 2,tmp_out2,0,key.length/2);
            // bit length of the buffered header data
            byte[] lengthBytes = new byte[8];
            // For example, a 20-unit buffer gives 160, written as an 8-byte long at offset 0.
            writeLong(buf_inputsize.buffer.length() * 8, lengthBytes, 0);
            BlockCipherMode cipher = new BlockCipherMode(null, new Object());
            cipher.cipherSubType = 0;
            cipher.cipherType = 0;
            cipher.state = 0;
            cipher.pendingInput.setBytes(tmp_in_0);
            cipher.state = 0;
            // The second half keys the cipher, and the first half goes only to encrypt below.
            cipher.keyInput.setBytes(tmp_out2);
            cipher.state = 0;
            cipher.inputBuffer.setBytes(tmp_in_1);
            boolean valid = false;
            try {
                // A ParseException here only clears valid, so it ends in the same code 115 as a
                // mismatch.
                cipher.transform(false);
                valid = true;
            } catch (ParseException ignore) {
            }

            final int length = key.length/2;
            // Status must be exactly half the key length, for example 24 bytes for a 48-byte key.
            if(length != tmp_in_2.length){
                valid = false;
            }
            byte[] finalResult = encrypt(tmp_out1, buf_inputsize.toBytes(), tmp_in_0, tmp_in_1, lengthBytes, length);
            // compares every byte without stopping at the first mismatch
            for (int i = 0; i < length; i += 1) {
                // The i >= length test keeps a short status array from being read out of bounds.
                if (i >= tmp_in_2.length || finalResult[i] != tmp_in_2[i]) {
                    valid = false;
                }
            }
            if (!valid) {
                throw new ParseException(null,115,StringDecoder.xorDecode("",569,40,122));
            }
            // Output is read only after every check has passed.
            tmp_out = cipher.getOutput();
        }
        else {
            throw new ParseException(null,103,StringDecoder.xorDecode("",62,33,41));
        }
        final String algorithm = channels.header.getAlgorithm();
        // An empty algorithm name returns the decrypted bytes unchanged.
        if (algorithm.length() > 0) {
            if (algorithm.equals(StringConstants5.SUPPORTED_ALGORITHM)) {
                try {
                    final ModeEngine tmp_obj_in_out = new ModeEngine(null, new Object());
                    tmp_obj_in_out.mode = 0;
                    tmp_obj_in_out.payload = tmp_out;
                    try {
                        tmp_obj_in_out.busy = true;
                        tmp_obj_in_out.core.prepare();
                        tmp_obj_in_out.runEngine();
                    }
                    finally {
                        // Clearing busy in finally resets it even when the engine throws.
                        tmp_obj_in_out.busy = false;
                    }
                    tmp_out = tmp_obj_in_out.core.getResult();
                }
                catch (ParseException ex) {
                    throw new ParseException(null,102,StringDecoder.xorDecode("",677,30,6) + ex.getMessage());
                }
            }
            else {
                throw new ParseException(null,102,StringDecoder.xorDecode("",643,34,122));
            }
        }
        return tmp_out;
    }


}
