package app.text;

import java.math.BigInteger;

public class RsaKeyInitializer
        implements ReadStep {
    public ByteLookup core;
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
            this.core = new ByteLookup();
            if (object.slotB == null) {
                throw new CryptoException(StringDecoder.decode("", 667, 31, 99));
            }
            BigInteger bigInteger = new BigInteger(1, object.slotB);
            BigInteger bigInteger2 = BigInteger.ZERO;
            if (bigInteger.equals(bigInteger2)) {
                throw new CryptoException(StringDecoder.decode("", 698, 46, 124));
            }
            byte[] arrby = object.slotA;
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
            this.core.bitLength = bigInteger.bitLength();
            this.core.modulus = bigInteger;
            this.core.bigValueB = bigInteger3;
            this.core.bigValueC = bigInteger4;
            byte[] arrby2 = object.slotC;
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
                    lookup.bigValueF = lookup.bigValueE.modInverse(lookup.bigValueD);
                }
            }
            this.parameters = object;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
