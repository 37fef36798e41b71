package app.text;

public class RsaKeyInitializer implements ReadStep {

    public ByteLookup core = new ByteLookup();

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
        if(hashName != null)
        {
            mgf = ByteLookup.coerce((Object) hashName);
            int counter = RandomBytes.counter;
            hlen = mgf.digestBits / 8;
        }
        int kBytes = (primengine.modulus.bitLength() + 7) / 8;
        if(input.length > kBytes - 2 * hlen - 2)
            throw new CryptoException(StringDecoder.xorDecode("", 607, 17, 62));
        // data block: lHash || zero padding || 0x01 || input
        byte data[] = new byte[kBytes - hlen - 1];
        byte lHash[] = label == null || label.length <= 0 ? (hlen != 20 ? hlen != 28 ? hlen != 32 ? hlen != 48 ? hlen != 64 ? ByteLookup.emptyKeyA : ByteLookup.emptyKeyE : ByteLookup.emptyKeyD : ByteLookup.emptyKeyC : ByteLookup.emptyKeyB : ByteLookup.emptyKeyA) : mgf == null ? ByteLookup.emptyKeyA : mgf.processAll(label);
        System.arraycopy(lHash, 0, data, 0, lHash.length);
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
        System.arraycopy(seed, 0, encoded, 1, hlen);
        System.arraycopy(data, 0, encoded, hlen + 1, kBytes - hlen - 1);
        return primengine.processBlock(encoded);
    }
    if(input == null)
        throw new InvalidArgumentException(StringDecoder.xorDecode("", 624, 3, 91));
    if(primengine.modulus == null)
        throw new CryptoException(StringDecoder.xorDecode("", 627, 23, 7));
    int applicable = (primengine.modulus.bitLength() + 7) / 8;
    if(input.length > applicable - 11)
        throw new CryptoException(StringDecoder.xorDecode("", 650, 17, 13));
    // PKCS#1 v1.5 type 2: 0x00 || 0x02 || non-zero random bytes || 0x00 || input
    byte block[] = new byte[applicable];
    block[1] = 2;
    RandomBytes.fill(block, 2, applicable - input.length - 3);
    for(int pos = 2; pos < applicable - input.length - 1; pos++)
        if(block[pos] == 0)
            block[pos] = 1;

    System.arraycopy(input, 0, block, applicable - input.length, input.length);
    return primengine.processBlock(block);
}

@Override public byte[] transform(byte input[],  String hashName,  boolean pss,  String mgfName,  int saltLength,  boolean customHash) throws CryptoException
{
    if (!customHash) {
        if (pss) return core.encodePss(input, ByteLookup.defaultHash, mgfName, saltLength);
        return core.padBlock(input, ByteLookup.defaultHash);
    }
    if (pss) return core.encodePss(input, hashName, mgfName, saltLength);
    return core.padBlock(input, ByteLookup.coerce(hashName));
}
@Override public boolean verifySignature(byte signature[], byte message[],  String hashName,  boolean pss,  String mgfName,  int saltLength,  boolean customHash) throws CryptoException
{
    return core.verifySignature(message, hashName, signature, pss, mgfName, saltLength, customHash);
}
}
