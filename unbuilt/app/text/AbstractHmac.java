/*
 * Computes an HMAC-style keyed hash using two digest handlers resolved for one algorithm name. The
 * constructor picks a block size for the name, resolves the inner and outer digests, and derives
 * the padded keys from the supplied key. update feeds the inner padded key once, then streams
 * input to the inner digest in whole blocks through blockBuffer. finish flushes the partial block,
 * hashes the inner result after the outer padded key, and copies the outer result into buffer.
 * started blocks key changes mid-message, and reset clears it.
 */
package app.text;

import util.ErrorFormatter;

public abstract class AbstractHmac extends BufferedBase {

    public boolean started = false;
    public BufferedTransform innerDigest = null;
    public BufferedTransform outerDigest = null;
    public byte[] blockBuffer = null;
    public int blockSize = 64;
    public String algorithm;
    public byte[] ipad;
    public byte[] opad;
    public int bufferOffset = 0;

    public AbstractHmac(String algo, byte buffer[]) throws CryptoException {
        // selectBlockSize must run first because it allocates ipad and opad, which setBuffer
        // fills, and initialize must come before setBuffer because long keys are hashed with
        // innerDigest.
        selectBlockSize(algo);
        initialize(algo);
        setBuffer(buffer);
    }

    public void initialize(String algo) throws CryptoException {
        algorithm = algo;
        int anti = RandomBytes.value;
        innerDigest = SecurityHooks.instance.resolveHandler(algo);
        outerDigest = SecurityHooks.instance.resolveHandler(algorithm);
        started = false;
        // The output length in bits comes from the outer handler's position field, and buffer
        // holds bitLength/8 bytes, so 256 bits gives 32 bytes.
        this.bitLength = outerDigest.position;
        this.buffer = new byte[bitLength / 8];
    }

    /**
     * Set the key for the HMAC scheme
     *
     * @param buffer byte array containing the HMAC key
     */
    @Override
    public void setBuffer(byte[] buffer)
            throws CryptoException {
        if (started) {
            throw new CryptoException(StringDecoder.xorDecode("", 197, 38, 35));
        }
        // keys longer than a block are hashed first
        if (buffer == null) {
            // A null key is treated as empty, so both pads end up as the bare constants.
            key = new byte[0];
        } else if (buffer.length > blockSize) {
            key = innerDigest.processAll(buffer);
        } else {
            key = buffer.clone();
        }

        int i;
        // The pads are zeroed first so bytes past the key stay zero before the XOR; a 20-byte key
        // with blockSize 64 leaves 44 bytes that become 0x36 in ipad and 0x5C in opad.
        for (i = 0; i < blockSize; i++) {
            ipad[i] = opad[i] = 0;
        }
        System.arraycopy(key, 0, ipad, 0, key.length);
        System.arraycopy(key, 0, opad, 0, key.length);

        // derive the inner and outer padded keys
        for (i = 0; i < blockSize; i++) {
            ipad[i] ^= 0x36;
            opad[i] ^= 0x5C;
        }
    }

    public void selectBlockSize(String algorithm)
            throws CryptoException {
        if (Strings.equals(algorithm, StringDecoder.xorDecode("", 111, 4, 18))) {
            blockSize = 64;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 115, 6, 59))) {
            blockSize = 64;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 121, 6, 83))) {
            blockSize = 64;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 127, 6, 62))) {
            blockSize = 128;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 133, 6, 77))) {
            blockSize = 128;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 139, 3, 120))) {
            blockSize = 64;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 142, 9, 14))) {
            blockSize = 64;
        } else if (Strings.equals(algorithm, StringDecoder.xorDecode("", 151, 7, 47))) {
            blockSize = 64;
        } else {
            throw new CryptoException(ErrorFormatter.format("", 179, 18, 126,
                    new StringBuilder().append(StringDecoder.xorDecode("", 158, 21, 23)).append(algorithm)));
        }
        // The pads are reallocated at the chosen size, so a 128-byte block gives 128-byte pads.
        ipad = new byte[blockSize];
        opad = new byte[blockSize];
    }

    @Override
    public void reset() {
        started = false;
        // Resetting the offset makes any bytes left in blockBuffer unreachable without clearing
        // them.
        bufferOffset = 0;
        innerDigest.reset();
        outerDigest.reset();
    }

    @Override
    public void update(byte[] input, int inputOffset, int inputLen) {
        int copyLen = 0;

        // start calculating the k XOR ipad
        if (!started) {
            innerDigest.reset();
            // The inner digest absorbs the key XOR ipad once per message, before any input.
            innerDigest.transferTo(ipad, 0, blockSize, ipad, 0);
            blockBuffer = new byte[blockSize];
            started = true;
        }

        // Each time blockBuffer fills, the whole block goes to the inner digest; with blockSize
        // 64, bufferOffset 50 and 30 input bytes, 14 bytes complete a block and 16 stay buffered.
        while (copyLen < inputLen) {
            int spaceLeft = blockBuffer.length - bufferOffset;
            int copyLength = Math.min(spaceLeft, inputLen - copyLen);
            System.arraycopy(input, inputOffset + copyLen, blockBuffer, bufferOffset, copyLength);
            bufferOffset += copyLength;
            copyLen += copyLength;
            if (bufferOffset == blockBuffer.length) {
                innerDigest.transferTo(blockBuffer, 0, blockBuffer.length, blockBuffer, 0);
                bufferOffset = 0;
            }
        }
    }

    @Override
    public byte[] finish() {
        // an empty message still absorbs k XOR ipad first
        if (!started) {
            // A zero-length update only performs the start step.
            update(ipad, 0, 0);
        }
        // The buffered tail finishes the inner hash, which is then read from innerDigest.buffer.
        innerDigest.processBuffer(blockBuffer, 0, bufferOffset);
        bufferOffset = 0;
        int anti = RandomBytes.value;
        byte[] intermediate = innerDigest.buffer;
        outerDigest.reset();
        outerDigest.transferTo(opad, 0, blockSize, opad, 0);
        outerDigest.processBuffer(intermediate, 0, intermediate.length);

        // The internal buffer is returned, so a later finish overwrites the bytes the caller
        // holds.
        System.arraycopy(outerDigest.buffer, 0, buffer, 0, bitLength / 8);
        return buffer;
    }
}
