package app.text;

/**
 * Removes OAEP or PKCS #1 v1.5 padding from RSA blocks.
 */
public class RsaKeyInitializer
        implements ReadStep {
    // engine
    public ByteLookup core = new ByteLookup();
    public SslContext parameters = new SslContext();

    @Override
    public byte[] processBlock(byte[] in, boolean forEncryption, byte[] label, String method, String mgf) {
        try {
            if (forEncryption) {
                if (in == null) throw new InvalidArgumentException(StringDecoder.getString("", 393, 3, 77));
                if (core.modulus == null) throw new CryptoException(StringDecoder.getString("", 396, 23, 20));
                // determine digest size for hash (if oaep)
                int hlen = 20;
                BufferedTransform dlg = null;
                if (method != null) {
                    dlg = ByteLookup.coerce(method);
                    int mode = SignatureCodecMode.state;
                    hlen = dlg.digestBits / 8;
                }
                // padding decode (oaep)
                int bitLen = core.modulus.bitLength();
                int emLen = (bitLen + 7) / 8;
                if (emLen < 2 * hlen + 2)
                    throw new CryptoException(StringDecoder.getString("", 419, 18, 86));
                byte[] block = core.decryptBlock(in);
                if (block.length > emLen)
                    throw new CryptoException(StringDecoder.getString("", 437, 27, 56));
                byte[] em = new byte[emLen];
                System.arraycopy(block, 0, em, emLen - block.length, block.length);
                // mask generator, optionally configured by the mgf parameter
                KeystreamGenerator gen;
                gen = new KeystreamGenerator();
                if (!Strings.isEmpty(mgf)) {
                    try {
                        gen.setAlgorithm(mgf);
                    } catch (Exception e) {
                        throw new CryptoException(e.getMessage());
                    }
                }
                int off = emLen - hlen - 1;
                byte[] seed = new byte[hlen];
                byte[] stream = new byte[off];
                // get masked DB
                System.arraycopy(em, hlen + 1, stream, 0, off);
                // seed = maskedSeed XOR MGF(maskedDB, hLen)
                byte[] db = gen.generateKeyStream(stream, hlen);
                for (int i = 0; i < hlen; i ++) seed[i] = (byte) (em[1+i] ^ db[i]);
                // DB = maskedDB XOR MGF(seed, off)
                db = gen.generateKeyStream(seed, off);
                for (int i = 0; i < off; i ++) stream[i] ^= db[i];
                byte status = 0;
                // the leading byte must be zero
                status |= em[0] & 0xFF;
                // expected label hash: digest of the label, or a precomputed empty-label hash
                byte[] lHash;
                if (label != null && label.length > 0) {
                    lHash = dlg != null ? dlg.processAll(label) : ByteLookup.emptyKeyA;
                } else {
                    lHash = hlen == 20 ? ByteLookup.emptyKeyA
                            : hlen == 28 ? ByteLookup.emptyKeyB
                            : hlen == 32 ? ByteLookup.emptyKeyC
                            : hlen == 48 ? ByteLookup.emptyKeyD
                            : hlen == 64 ? ByteLookup.emptyKeyE
                            : ByteLookup.emptyKeyA;
                }
                // compare the label hash in DB to lHash
                for (int i = 0; i < hlen; i ++) status |= stream[i] ^ lHash[i];
                // skip zero padding; the separator byte must be 1
                int p = hlen; while (p < off - 1 && stream[p] == 0) p ++;
                status |= stream[p] ^ 1;
                // if any step went wrong, then decrypt failed
                if (status != 0)
                    throw new CryptoException(StringDecoder.getString("", 464, 27, 56));
                // extract the message from the decoded padding block
                int len = off - p - 1;
                byte[] message = new byte[len];
                System.arraycopy(stream, p + 1, message, 0, len);
                return message;
            }
            if (in == null) throw new InvalidArgumentException(StringDecoder.getString("", 491, 3, 118));
            if (core.modulus == null) throw new CryptoException(StringDecoder.getString("", 494, 23, 2));
            int pLen = (core.modulus.bitLength() + 7) / 8;
            if (pLen < 11) throw new CryptoException(StringDecoder.getString("", 517, 37, 36));
            // decrypt
            byte[] msg = core.decryptBlock(in);
            // decode padding (pkcs1v15)
            if (msg.length > pLen) {
                throw new CryptoException(StringDecoder.getString("", 554, 27, 17));
            }
            byte[] em = new byte[pLen];
            System.arraycopy(msg, 0, em, pLen - msg.length, msg.length);
            // the leading byte must be zero and the block type must be 2
            int bad = em[0] & 0xFF;
            bad |= (em[1] & 0xFF) ^ 2;
            // locate message start
            int sep = 0;
            int found = 0;
            for (int j = 2; j < pLen; j ++) {
                int isZero = ((em[j] & 0xFF) - 1) >>> 31;
                int take = isZero & (found ^ 1);
                sep |= -take & j;
                found |= isZero;
            }
            bad |= found ^ 1;
            // at least eight bytes of padding
            bad |= (sep - 10) >>> 31;
            if (bad != 0) throw new CryptoException(ByteLookup.emptyText);
            // return message
            int len = pLen - sep - 1;
            byte[] message = new byte[len];
            System.arraycopy(em, sep + 1, message, 0, len);
            return message;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void reset() {
        core.modulus = null;
        core.bigValueB = null;
        core.bigValueC = null;
        core.bigValueD = null;
        core.bigValueE = null;
        core.bigValueF = null;
        core.bigValueG = null;
        core.bigValueH = null;
    }

}
