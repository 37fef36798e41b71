package app.text;

import java.math.BigInteger;

public class CodeTable extends Session2 {
    // Key material derived from rawBlock by loadKey()
    public TlsRecord keyBlock = null;

    // Record filled by addBlock() and setData()
    public TlsRecord rawBlock = null;

    @Override
    public void setExponent(BigInteger integer) {}

    @Override
    public byte[] getOutput() {
        return finish();
    }

    @Override
    public void reset() {}

    /** Returns the raw hash bytes of keyBlock, or its serialized form. */
    @Override
    public byte[] getKeyBytes() {
        if (keyBlock.isRaw()) {
            return keyBlock.hashBlock;
        }
        return keyBlock.toBytes(false);
    }

    /** Derives keyBlock from the coordinate of rawBlock. */
    public void loadKey() {
        keyBlock = Cipher2.transform(rawBlock.yCoord);
    }

    @Override
    public byte[] getEncodedKey() {
        return getKeyBytes();
    }

    /** Runs rawBlock through a cipher wrapper initialised with keyBlock. */
    @Override
    public byte[] finish() {
        TlsRecord key = keyBlock;
        TlsRecord block = this.rawBlock;
        String algorithm = Cipher2.algorithmName;
        try {
            CipherWrapper wrapper;
            if (!Environment.strictMode && !Cipher2.isProviderAvailable()) {
                wrapper = new FallbackCipherWrapper();
            } else {
                if (Environment.strictMode && key.isProtected()) {
                    throw new CryptoException(app.text.StringDecoder.decode("",
                            1819, 34, 33));
                }
                ProviderCipherWrapper providerWrapper = new ProviderCipherWrapper();
                wrapper = providerWrapper;
                if (Environment.strictMode) {
                    providerWrapper.algorithm = app.text.StringDecoder.decode("",
                            1853, 6, 27);
                }
            }
            wrapper.loadPrivateKey(key);
            return wrapper.process(block, 0x63, new byte[0], new byte[0], new byte[0]);
        } catch (CryptoException e) {
            throw new ParseException(e, ParseException.fromCrypto(e));
        }
    }

    @Override
    public void setModulus(BigInteger integer) {}

    @Override
    public void process(int inputSize) {
        loadKey();
    }

    /** Stores the given bytes in rawBlock and updates bitLength. */
    @Override
    public void setData(byte[] data) {
        if (rawBlock.isRaw()) {
            rawBlock.hashBlock = data;
            bitLength = data.length * 8;
            return;
        }
        rawBlock.load(data);
        byte[] loaded = rawBlock.data;
        bitLength = loaded == null ? 0 : loaded.length * 8;
    }

    /** Merges the given record into rawBlock and updates bitLength. */
    public void addBlock(TlsRecord other) {
        if (rawBlock == null) {
            rawBlock = new TlsRecord();
        }
        rawBlock.mix(other, false);
        bitLength = TlsRecord.toCode(rawBlock.yCoord);
    }

    public TlsRecord dataBlock = null;

    // Maps the mode code to its internal value and optionally records the code itself.
    public void setMode(int mode, boolean setVar) {
        int val = 0;
        if (mode == 29) {
            val = 5;
        } else if (mode == 30) {
            val = 6;
        } else {
            switch (mode) {
                case 23:
                    val = 0;
                    break;
                case 24:
                    val = 1;
                    break;
                case 25:
                    val = 2;
                    break;
                default:
                    throw new ParseException(0, ChallengeUtils.xorDecode("", 12572, 25, 44));
            }
        }
        if (this.dataBlock == null) {
            this.dataBlock = new TlsRecord();
        }
        this.dataBlock.mode = val;
        if (setVar) {
            this.currentMode = mode;
        }
    }

    // Maps a selector to its code value; unknown selectors are rejected.
    public static int toCode(int type) {
        switch (type) {
            case 0: return 23;
            case 1: return 24;
            case 2: return 25;
            case 3:
            case 5: return 29;
            case 4:
            case 6: return 30;
            default:
                throw new ProtocolException(0, Part.get("", 12544, 28, 9));
        }
    }
}
