/*
 * Holds RSA key material and performs padded RSA block operations on it. setParameters validates
 * the byte slots of a ByteSlots object, converts them to unsigned BigIntegers in a ByteLookup, and
 * derives three values when their slots are empty; processBlock, processBlock2, transform and
 * verifySignature then work through that ByteLookup. processBlock strips OAEP padding from
 * decryptBlock output when its flag is set and PKCS #1 v1.5 type 2 padding otherwise, while
 * processBlock2 adds the matching padding before the engine's processBlock. reset nulls the
 * numbers, so block operations fail until setParameters runs again.
 */
package app.text;

import java.math.BigInteger;

public class RsaKeyInitializer
        implements ReadStep {
    /**
     * Replaced by a fresh instance at each setParameters, so values from an earlier key never mix
     * with a new one.
     */
    public ByteLookup core = new ByteLookup();
    public ByteSlots parameters;

    public RsaKeyInitializer() {
        this.core = new ByteLookup();
        this.parameters = new ByteSlots();
    }

    @Override
    public ByteSlots getParameters() {
        return this.parameters;
    }

    @Override
    public void setParameters(ByteSlots object) {
        try {
            // The new ByteLookup is installed before validation, so a failing call leaves an empty
            // or partly filled engine while getParameters still returns the previous object.
            this.core = new ByteLookup();
            if (object.slotB == null) {
                throw new CryptoException(StringDecoder.decode("", 667, 31, 99));
            }
            // Signum 1 reads the bytes as an unsigned big-endian number, so a leading 0x80 byte
            // never makes it negative; slotB becomes the modulus and must be non-zero.
            BigInteger bigInteger = new BigInteger(1, object.slotB);
            BigInteger bigInteger2 = BigInteger.ZERO;
            if (bigInteger.equals(bigInteger2)) {
                throw new CryptoException(StringDecoder.decode("", 698, 46, 124));
            }
            byte[] arrby = object.slotA;
            // At least one of slotA and slotH must be present, and each given one must be
            // non-zero; an empty array reads as zero and is rejected.
            if (arrby == null && object.slotH == null) {
                throw new CryptoException(StringDecoder.decode("", 744, 67, 36));
            }
            BigInteger bigInteger3 = arrby != null ? new BigInteger(1, arrby) : null;
            if (bigInteger3 != null && bigInteger3.equals(bigInteger2)) {
                throw new CryptoException(StringDecoder.decode("", 811, 47, 85));
            }
            arrby = object.slotH;
            BigInteger bigInteger4 = arrby != null ? new BigInteger(1, arrby) : null;
            if (bigInteger4 != null && bigInteger4.equals(bigInteger2)) {
                throw new CryptoException(StringDecoder.decode("", 858, 40, 40));
            }
            // Taken from the modulus, e.g. 2048 for a 256-byte modulus whose top bit is set.
            this.core.bitLength = bigInteger.bitLength();
            this.core.modulus = bigInteger;
            this.core.bigValueB = bigInteger3;
            this.core.bigValueC = bigInteger4;
            byte[] arrby2 = object.slotC;
            // These optional slots count only when non-empty; an empty array is treated as absent,
            // unlike slotA and slotH.
            if (arrby2 != null && arrby2.length > 0) {
                this.core.bigValueD = new BigInteger(1, object.slotC);
            }
            if ((arrby2 = object.slotD) != null && arrby2.length > 0) {
                this.core.bigValueE = new BigInteger(1, object.slotD);
            }
            // Missing CRT values are derived from the private exponent and the primes.
            if ((arrby2 = object.slotE) != null && arrby2.length > 0) {
                this.core.bigValueG = new BigInteger(1, object.slotE);
            } else {
                ByteLookup lookup = this.core;
                // Derived as bigValueC mod (bigValueD - 1) only when both exist; otherwise
                // bigValueG stays null.
                if (lookup.bigValueC != null && lookup.bigValueD != null) {
                    lookup.bigValueG = lookup.bigValueC.mod(lookup.bigValueD.subtract(BigInteger.ONE));
                }
            }
            if ((arrby2 = object.slotF) != null && arrby2.length > 0) {
                this.core.bigValueH = new BigInteger(1, object.slotF);
            } else {
                ByteLookup lookup = this.core;
                if (lookup.bigValueC != null && lookup.bigValueE != null) {
                    lookup.bigValueH = lookup.bigValueC.mod(lookup.bigValueE.subtract(BigInteger.ONE));
                }
            }
            if ((arrby2 = object.slotG) != null && arrby2.length > 0) {
                this.core.bigValueF = new BigInteger(1, object.slotG);
            } else {
                ByteLookup lookup = this.core;
                if (lookup.bigValueD != null && lookup.bigValueE != null) {
                    // bigValueF is the inverse of bigValueE modulo bigValueD; modInverse throws
                    // ArithmeticException when they share a factor, and it leaves through
                    // rethrow$.
                    lookup.bigValueF = lookup.bigValueE.modInverse(lookup.bigValueD);
                }
            }
            // Recorded only after every check and derivation succeeded.
            this.parameters = object;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

/**
 * Removes OAEP or PKCS #1 v1.5 padding from RSA blocks.
 */
    // engine

    @Override
    public byte[] processBlock(byte[] in, boolean forEncryption, byte[] label, String method, String mgf) {
        try {
            // A true flag selects OAEP unpadding of the decryptBlock result; false selects PKCS #1
            // v1.5 type 2 unpadding.
            if (forEncryption) {
                if (in == null) throw new InvalidArgumentException(StringDecoder.getString("", 393, 3, 77));
                if (core.modulus == null) throw new CryptoException(StringDecoder.getString("", 396, 23, 20));
                // determine digest size for hash (if oaep)
                int hlen = 20;
                BufferedTransform dlg = null;
                // Without a method name hlen stays 20 and no digest exists, so a non-empty label
                // falls back to ByteLookup.emptyKeyA below.
                if (method != null) {
                    dlg = ByteLookup.coerce(method);
                    int mode = SignatureCodecMode.state;
                    hlen = dlg.digestBits / 8;
                }
                // padding decode (oaep)
                int bitLen = core.modulus.bitLength();
                // Modulus size in bytes, rounded up: both a 2048-bit and a 2047-bit modulus give
                // 256.
                int emLen = (bitLen + 7) / 8;
                // Room is needed for a zero byte, the seed, the label hash and the separator: with
                // hlen 20 the modulus must give at least 42 bytes.
                if (emLen < 2 * hlen + 2)
                    throw new CryptoException(StringDecoder.getString("", 419, 18, 86));
                byte[] block = core.decryptBlock(in);
                if (block.length > emLen)
                    throw new CryptoException(StringDecoder.getString("", 437, 27, 56));
                byte[] em = new byte[emLen];
                // decryptBlock may return fewer bytes than emLen; right-aligning restores the
                // dropped leading zeros.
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
                // Length of the masked data block: 256 - 20 - 1 = 235 for a 256-byte modulus, with
                // the masked seed at em[1..20] and the data from em[21].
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
                // Failures are OR-ed into status instead of thrown one by one, so leading byte,
                // label hash and separator are all checked before a single exception.
                byte status = 0;
                // the leading byte must be zero
                status |= em[0] & 0xFF;
                // expected label hash: digest of the label, or a precomputed empty-label hash
                byte[] lHash;
                // A label is hashed with the chosen digest; with no label a precomputed value is
                // picked by hlen, and an unlisted length falls back to emptyKeyA.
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
                // p stops at the first non-zero byte after the label hash, or at off - 1, and that
                // byte must be 1; with off 235 a separator at 218 leaves a 16-byte message.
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
            // Type 2 padding needs at least 11 bytes: zero, block type, eight padding bytes and a
            // zero separator.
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
            // Every byte is visited without branching on its value: isZero is 1 only for a zero
            // byte, since 0 - 1 = -1 shifts to 1 while 1..255 minus 1 stays non-negative, and take
            // is 1 only for the first zero, so sep keeps that index.
            for (int j = 2; j < pLen; j ++) {
                int isZero = ((em[j] & 0xFF) - 1) >>> 31;
                int take = isZero & (found ^ 1);
                sep |= -take & j;
                found |= isZero;
            }
            // A block with no zero separator is bad.
            bad |= found ^ 1;
            // at least eight bytes of padding
            bad |= (sep - 10) >>> 31;
            // The preceding (sep - 10) >>> 31 is 1 when sep is below 10, meaning fewer than eight
            // padding bytes at indices 2 to 9.
            if (bad != 0) throw new CryptoException(ByteLookup.emptyText);
            // return message
            int len = pLen - sep - 1;
            // The message follows the separator: pLen 256 and sep 200 give 55 bytes, and a
            // separator in the last byte gives an empty array.
            byte[] message = new byte[len];
            System.arraycopy(em, sep + 1, message, 0, len);
            return message;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void reset() {
        // Only the big numbers are cleared; bitLength and parameters keep their values, and the
        // block methods reject the null modulus.
        core.modulus = null;
        core.bigValueB = null;
        core.bigValueC = null;
        core.bigValueD = null;
        core.bigValueE = null;
        core.bigValueF = null;
        core.bigValueG = null;
        core.bigValueH = null;
    }


    /**
     * Pads a block and runs it through the RSA engine: OAEP padding when {@code oaep} is set,
     * PKCS#1 v1.5 type 2 padding otherwise.
     * @param input The data to pad and process
     * @param oaep True for OAEP padding, false for PKCS#1 v1.5 padding
     * @param label Label to add to OAEP encoding
     * @param hashName Hash to use in OAEP encoding
     * @param mgfName Hash for the mask generation function used with OAEP encoding
     * @return Processed data
     * @throws CryptoException if the engine has no modulus or the input is too long
     */
    @Override
    public byte[] processBlock2(byte input[],  boolean oaep,  byte label[], String hashName, String mgfName) throws CryptoException
{
    // The labelled block runs only when oaep is set; otherwise break label0 jumps to the type 2
    // padding after it.
    ByteLookup primengine = core;
label0:
    {
        if(!oaep)
            break label0;
        if(input == null)
            throw new InvalidArgumentException(StringDecoder.xorDecode("", 581, 3, 112));
        if(primengine.modulus == null)
            throw new CryptoException(StringDecoder.xorDecode("", 584, 23, 122));
        BufferedTransform mgf = null;
        int hlen = 20;
        // hlen comes from the digest's bit size, e.g. 256 bits gives 32; without hashName it stays
        // 20 and a non-empty label hashes to emptyKeyA.
        if(hashName != null)
        {
            mgf = ByteLookup.coerce((Object) hashName);
            int counter = RandomBytes.counter;
            hlen = mgf.digestBits / 8;
        }
        int kBytes = (primengine.modulus.bitLength() + 7) / 8;
        // With a 256-byte modulus and hlen 20, at most 256 - 40 - 2 = 214 input bytes fit.
        if(input.length > kBytes - 2 * hlen - 2)
            throw new CryptoException(StringDecoder.xorDecode("", 607, 17, 62));
        // data block: lHash || zero padding || 0x01 || input
        byte data[] = new byte[kBytes - hlen - 1];
        byte lHash[] = label == null || label.length <= 0 ? (hlen != 20 ? hlen != 28 ? hlen != 32 ? hlen != 48 ? hlen != 64 ? ByteLookup.emptyKeyA : ByteLookup.emptyKeyE : ByteLookup.emptyKeyD : ByteLookup.emptyKeyC : ByteLookup.emptyKeyB : ByteLookup.emptyKeyA) : mgf == null ? ByteLookup.emptyKeyA : mgf.processAll(label);
        System.arraycopy(lHash, 0, data, 0, lHash.length);
        // pos puts the 0x01 separator where the input ends at the data block's end: for 256 bytes,
        // hlen 20 and 16 input bytes, pos = 256 - 16 - 42 + 20 = 218 and the input fills 219 to
        // 234.
        int pos = (kBytes - input.length - 2 * hlen - 2) + hlen;
        data[pos] = 1;
        System.arraycopy(input, 0, data, pos + 1, input.length);
        KeystreamGenerator generator = new KeystreamGenerator();
        if(!Strings.isEmpty(mgfName))
            try
            {
                generator.setAlgorithm(mgfName);
            }
            catch(Exception e) { throw new CryptoException(e.getMessage()); }
        // A fresh random seed per call; data is masked from the seed first, then the seed from the
        // masked data, so the two loops must run in this order.
        byte seed[] = RandomBytes.generate(hlen);
        byte mask[] = generator.generateKeyStream(seed, kBytes - hlen - 1);
        pos = 0;
        do
        {
            if(pos >= kBytes - hlen - 1)
                break;
            data[pos] ^= mask[pos];
            pos++;
        } while(true);
        mask = generator.generateKeyStream(data, hlen);
        pos = 0;
        do
        {
            if(pos >= hlen)
                break;
            seed[pos] ^= mask[pos];
            pos++;
        } while(true);
        // encoded block: 0x00 || masked seed || masked data
        byte encoded[] = new byte[kBytes];
        // encoded[0] stays zero from array creation, keeping the padded value below the modulus.
        System.arraycopy(seed, 0, encoded, 1, hlen);
        System.arraycopy(data, 0, encoded, hlen + 1, kBytes - hlen - 1);
        return primengine.processBlock(encoded);
    }
    if(input == null)
        throw new InvalidArgumentException(StringDecoder.xorDecode("", 624, 3, 91));
    if(primengine.modulus == null)
        throw new CryptoException(StringDecoder.xorDecode("", 627, 23, 7));
    int applicable = (primengine.modulus.bitLength() + 7) / 8;
    // At most applicable - 11 bytes fit, e.g. 245 for a 256-byte modulus, which leaves exactly
    // eight padding bytes.
    if(input.length > applicable - 11)
        throw new CryptoException(StringDecoder.xorDecode("", 650, 17, 13));
    // PKCS#1 v1.5 type 2: 0x00 || 0x02 || non-zero random bytes || 0x00 || input
    byte block[] = new byte[applicable];
    // block[0] stays zero; block[1] is the type 2 marker.
    block[1] = 2;
    RandomBytes.fill(block, 2, applicable - input.length - 3);
    // Random bytes that came out zero become 1, so the first zero after index 1 is the separator
    // at applicable - input.length - 1: index 239 for 256 bytes and a 16-byte input.
    for(int pos = 2; pos < applicable - input.length - 1; pos++)
        if(block[pos] == 0)
            block[pos] = 1;

    System.arraycopy(input, 0, block, applicable - input.length, input.length);
    return primengine.processBlock(block);
}

@Override public byte[] transform(byte input[],  String hashName,  boolean pss,  String mgfName,  int saltLength,  boolean customHash) throws CryptoException
{
    // Without customHash, hashName is ignored and ByteLookup.defaultHash serves both PSS and plain
    // padding.
    if (!customHash) {
        if (pss) return core.encodePss(input, ByteLookup.defaultHash, mgfName, saltLength);
        return core.padBlock(input, ByteLookup.defaultHash);
    }
    if (pss) return core.encodePss(input, hashName, mgfName, saltLength);
    // The plain path coerces hashName first, while encodePss receives the name itself.
    return core.padBlock(input, ByteLookup.coerce(hashName));
}
@Override public boolean verifySignature(byte signature[], byte message[],  String hashName,  boolean pss,  String mgfName,  int saltLength,  boolean customHash) throws CryptoException
{
    // Arguments reach ByteLookup.verifySignature with the message first and the signature third.
    return core.verifySignature(message, hashName, signature, pss, mgfName, saltLength, customHash);
}
}
