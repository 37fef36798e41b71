/*
 * Holds one TLS or DTLS connection's negotiated state: protocol version, handshake secrets,
 * record-layer handles and one CipherSlot for each traffic direction. Version tests compare
 * protocolVersion with wire codes and decide which hash, label and key-expansion path later calls
 * take. Setters route each piece of key, IV and MAC material to readState or writeState according
 * to isClient, so client and server store the same value on opposite directions. selectCipherMode
 * must run once the version and readState.state are set, because computePrfHash and encryptBlocks
 * both switch on cipherMode.
 */
package app.text;

public class TlsConnection {
    public boolean isClient = true;
    public boolean handshakeDone;
    public short protocolVersion;
    public short compressionMethod;
    public int cipherMode;
    public boolean resumed;
    public Annotation recordLayer;
    public Session2 pendingSession;
    public int[] cipherSuites;
    public byte[] certificateBytes;
    public byte[] peerCertificate;
    public Annotation pendingRecordLayer;
    public SslContext sslContext;
    public byte[] sessionId;
    public byte[] recordLimit;
    public byte[] readKey;
    public byte[] writeKey;
    public byte[] keyBlock;
    public byte[] nonce;
    public int sequenceLength;
    public int fragmentOffset;
    public byte[] clientIv;
    public int maxFragment;
    public byte[] authTag;
    public byte[] serverRandom = null;
    public byte[] finishedHash = null;
    public byte[] preMasterSecret;
    public boolean extendedMaster = false;
    public byte[] masterSecret;
    public byte[] serverFinished;
    /**
     * Each instance gets its own pair of slots, and every setter below writes through slot.state.
     */
    public CipherSlot readState = new CipherSlot();
    public CipherSlot writeState = new CipherSlot();
    public byte[] clientMacKey;
    public byte[] serverMacKey;
    public byte[] exportedKey;
    /**
     * These static fields are shared by all instances, unlike the per-connection fields above.
     */
    public static boolean enabled;
    public static Object lock = new Object();
    public static SslContext sharedContext;

    public static boolean isTls13Version(int v) {
        return v == 0x0304;
    }

    public void selectCipherMode() {
        CipherState cs = readState.state;
        short ver = protocolVersion;
        // The read state's modeValue is kept only for 0x0303, 0x0304 or 0xFEFD. Any other version
        // forces 0, so 0x0301 makes computePrfHash take its case 0 and encryptBlocks its default
        // branch.
        cipherMode = (ver == 0x0303 || isTls13Version(ver) || (ver & 0xFFFF) == 0xFEFD) ? cs.modeValue : 0;
    }

    public boolean isTls11OrLater() {
        // short is signed, so 0xFEFD is stored as -259 and fails the >= test. The masked
        // comparison lets it through.
        return protocolVersion >= 0x0302 || (protocolVersion & 0xFFFF) == 0xFEFD;
    }

    public boolean isSslV3() { return protocolVersion == 0x0300; }
    public boolean isTls10OrLater() { return protocolVersion >= 0x0301; }

    public boolean needsSplit() {
        if (readState.state.isBlockMode()) {
            // A missing record layer counts as needing a split. Otherwise a split is needed only
            // when the layer's count is above 512.
            return recordLayer == null ? true : recordLayer.getCount() > 512;
        }
        return false;
    }

    public boolean isTls12() { return protocolVersion == 0x0303; }

    public boolean supportsCipher(int c) {
        // Any other protocol version returns false for every c.
        return isTls13Version(protocolVersion) && (c == 0x0804 || c == 0x0805 || c == 0x0806);
    }

    public void setKeyMaterial(byte[] parseClientHello, byte[] p256Sign1) {
        // The client puts p256Sign1 on its read side and parseClientHello on its write side, and
        // the server does the reverse. Each state's engine runs once with its own cipherId, and
        // the same array is then kept as macKey.
        if (isClient) {
            CipherState r = this.readState.state;
            r.engine.encrypt(CipherState.cipherFor(r.cipherId), p256Sign1); r.macKey = p256Sign1;
            CipherState w = this.writeState.state;
            w.engine.encrypt(CipherState.cipherFor(w.cipherId), parseClientHello); w.macKey = parseClientHello;
        } else {
            CipherState r = this.readState.state;
            r.engine.encrypt(CipherState.cipherFor(r.cipherId), parseClientHello); r.macKey = parseClientHello;
            CipherState w = this.writeState.state;
            w.engine.encrypt(CipherState.cipherFor(w.cipherId), p256Sign1); w.macKey = p256Sign1;
        }
    }

    public int getRecordLimit() {
        // Priority order: a pending session's limit comes first, then 512 when needsSplit holds,
        // then the layer's count. Any exception, such as a null layer, gives 0.
        if (pendingSession != null) return pendingSession.recordLimit;
        if (needsSplit()) return 512;
        try {
            return (isClient ? pendingRecordLayer : recordLayer).getCount();
        } catch (Exception e) { return 0; }
    }

    public void setReadIvPair(byte[] base64Encode, byte[] buffer) {
        // setWriteIvPair is the mirror image, so a client and a server sharing one pair of arrays
        // store them on opposite slots.
        if (isClient) { this.readState.state.iv = base64Encode; this.readState.state.macSecret = buffer; }
        else { this.writeState.state.iv = base64Encode; this.writeState.state.macSecret = buffer; }
    }

    public void setWriteIvPair(byte[] base64Encode, byte[] buffer) {
        if (isClient) { this.writeState.state.iv = base64Encode; this.writeState.state.macSecret = buffer; }
        else { this.readState.state.iv = base64Encode; this.readState.state.macSecret = buffer; }
    }

    public void setMacKeys(byte[] parseServerHello, byte[] p256Sign1) {
        // Despite the method name, this sets encKey, not a MAC field.
        if (isClient) { this.readState.state.encKey = p256Sign1; this.writeState.state.encKey = parseServerHello; }
        else { this.readState.state.encKey = parseServerHello; this.writeState.state.encKey = p256Sign1; }
    }

    public byte[] decryptRecord(byte[] encrypted) {
        // With extendedMaster set, decryption is built from sslContext and skips the record
        // layer's entries entirely.
        if (extendedMaster) {
            Cipher2 c = new Cipher2();
            c.begin(sslContext);
            return c.processBlock(encrypted, false, null, null, null);
        }
        PrimaryCodec pc = this.recordLayer.getContext().getEntries();
        // The check fails before any Cipher2 is created.
        if (!pc.isReady()) throw new ParseException(null, 0, StringDecoder.xorDecode("", 353, 58, 96));
        Cipher2 c = new Cipher2();
        try {
            c.open(pc.pageInfo);
            return c.processBlock(encrypted, false, null, null, null);
        } catch (CryptoException e) {
            String detail = ParseException.describe(e);
            int code = ParseException.codeOf(e);
            throw new ParseException(e, code, detail);
        }
    }

    /**
     * Expects at least one byte, and removes a single leading zero only. {0,0,5} becomes {0,5},
     * and {7,1} is returned as is.
     */
    public static byte[] stripLeadingZero(byte[] p256Sign) {
        if (p256Sign[0] == 0) {
            byte[] trimmed = new byte[p256Sign.length - 1];
            System.arraycopy(p256Sign, 1, trimmed, 0, trimmed.length);
            return trimmed;
        }
        return p256Sign;
    }

    public byte[] computePrfHash(byte[] handshake_functions_MD5) {
        // Modes 0 to 2 each select a different algorithm name. Any other mode throws code 276.
        switch (this.cipherMode) {
            case 0:
                return Cipher2.encrypt(StringDecoder.xorDecode("", 12, 7, 49), handshake_functions_MD5);
            case 1:
                return Cipher2.encrypt(StringDecoder.xorDecode("", 6, 6, 56), handshake_functions_MD5);
            case 2:
                return Cipher2.encrypt(StringDecoder.xorDecode("", 0, 6, 109), handshake_functions_MD5);
            default:
                throw new ParseException(null, 276, StringDecoder.xorDecode("", 19, 24, 88));
        }
    }

    public byte[] computeRecordMac(byte[] secret, boolean compute) {
        // 64 spaces, context label, zero byte, then the hash
        byte[] hs = computePrfHash(secret);
        ByteArrayBuilder bab = new ByteArrayBuilder(256);
        for (int i = 0; i < 64; i++) bab.append((byte) 0x20);
        // With compute true, the label is the local side's context: client gets CLIENT, server
        // gets SERVER. With compute false, it is the peer's. The result is 64 + label length + 1 +
        // hash length bytes.
        bab.append(isClient ? (compute ? Constants.CLIENT_VERIFY_CONTEXT : Constants.SERVER_VERIFY_CONTEXT) : (compute ? Constants.SERVER_VERIFY_CONTEXT : Constants.CLIENT_VERIFY_CONTEXT));
        bab.append((byte) 0x00);
        bab.append(hs);
        return bab.toByteArray();
    }

    public byte[] getSenderLabel(boolean secret) {
        // true gives this side's own label and false the peer's. SSLv3 uses sender constants, and
        // later versions use finished labels.
        if (secret) {
            if (isSslV3()) return isClient ? Constants.SSL3_CLIENT_SENDER : Constants.SSL3_SERVER_SENDER;
            else return isClient ? Constants.CLIENT_FINISHED_LABEL : Constants.SERVER_FINISHED_LABEL;
        } else {
            if (isSslV3()) return isClient ? Constants.SSL3_SERVER_SENDER : Constants.SSL3_CLIENT_SENDER;
            else return isClient ? Constants.SERVER_FINISHED_LABEL : Constants.CLIENT_FINISHED_LABEL;
        }
    }

    /**
     * Only references are assigned, so arrays are shared with src. isClient, the cipher slots,
     * masterSecret and the IV fields are not copied.
     */
    public void copyFrom(TlsConnection src) {
        this.sessionId = src.sessionId;
        this.compressionMethod = src.compressionMethod;
        this.resumed = src.resumed;
        this.cipherSuites = src.cipherSuites;
        this.peerCertificate = src.peerCertificate;
        this.sslContext = src.sslContext;
        this.extendedMaster = src.extendedMaster;
        this.recordLayer = src.recordLayer;
        this.pendingRecordLayer = src.pendingRecordLayer;
        this.protocolVersion = src.protocolVersion;
        this.readKey = src.readKey;
        this.keyBlock = src.keyBlock;
        this.cipherMode = src.cipherMode;
    }

    public byte[] encryptWithIv(byte[] secret, byte[] payload_base64Decode, byte[] aes_384_ccm_compute, int length) {
        // An empty prefix skips concatenation and passes the second array through as is.
        byte[] data = payload_base64Decode.length > 0
                ? Constants.concat(payload_base64Decode, aes_384_ccm_compute)
                : aes_384_ccm_compute;
        return encryptBlocks(secret, data, length);
    }

    public byte[] encryptBlocks(byte[] secret, byte[] p256Sign, int length) {
        if (isSslV3()) {
            // When Config.frozen is set, the SSLv3 derivation is refused outright.
            if (Config.frozen) throw new ParseException(0, StringDecoder.xorDecode("", 35, 37, 45));
            Cipher2 n = new Cipher2();
            n.setAlgorithm(StringDecoder.xorDecode("", 72, 3, 97));
            Cipher2 p = new Cipher2();
            p.setAlgorithm(StringDecoder.xorDecode("", 75, 4, 44));
            // counter and total always advance together, so each round appends directly after the
            // previous one.
            byte[] msg = new byte[length];
            int counter = 0, total = 0;
            byte[] c = new byte[100];
            byte a = 65;
            // each round: inner hash over the fill bytes ('A', 'BB', 'CCC', ...), secret and seed, then outer hash
            for (int i = 1; total < length; i++, a++) {
                for (int j = 0; j < i; j++) c[j] = a;
                p.runStep();
                ((HashEngine) p.delegate).update(c, 0, i, false);
                p.update(secret, false);
                p.update(p256Sign, true);
                byte[] result = p.getBytes();
                n.runStep();
                n.update(secret, false);
                n.update(result, true);
                byte[] mid = n.getBytes();
                System.arraycopy(mid, 0, msg, counter, Math.min(mid.length, length - total));
                counter += mid.length;
                total += mid.length;
            }
            return msg;
        } else {
            switch (cipherMode) {
                case 1:
                    // While frozen, the same inputs go through the reflective helper, with the
                    // mode number passed along.
                    if (Config.frozen) return CipherHelper.invokeViaReflection(secret, p256Sign, length, 1);
                    return CipherHelper.runCipherRounds(StringDecoder.xorDecode("", 0, 10, 10), secret, p256Sign, length);
                case 2:
                    if (Config.frozen) return CipherHelper.invokeViaReflection(secret, p256Sign, length, 2);
                    return CipherHelper.runCipherRounds(StringDecoder.xorDecode("", 10, 10, 54), secret, p256Sign, length);
                default:
                    // Mode 0 and any unrecognised mode both use cipherHalvesXor.
                    return CipherHelper.cipherHalvesXor(secret, p256Sign, length);
            }
        }
    }

    public boolean verifySignature(byte[] p256Verify, byte[] p256Sign2, String p256Sign1, boolean rsaDecrypt) {
        // Uses pendingRecordLayer and passes p256Sign2 ahead of p256Verify, with fixed -1 and true
        // options.
        return StringDecoder.verifyWithKeyOptions(pendingRecordLayer, p256Sign2, p256Verify, p256Sign1, rsaDecrypt, -1, true);
    }

    public byte[] signData(byte[] finished, String OU, boolean CN) {
        // Signs through the current recordLayer, whereas verifySignature uses pendingRecordLayer.
        return StringDecoder.transformByName(recordLayer, finished, OU, CN, true, 1, true);
    }
}
