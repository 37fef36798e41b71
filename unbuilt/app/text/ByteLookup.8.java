package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine
{
    // RSA modulus
    public BigInteger m = null;

    // Checks a PSS-encoded signature against the given message hash.
    public final boolean verifyPssSignature(byte[]        message,
                                            Object        pubAlgKey,
                                            String        hashName,
                                            byte[]        sig,
                                            int           saltLen)
        throws CryptoException
    {
        if ( message == null )
        {
            throw new InvalidArgumentException
                                    (StringDecoder.xorDecode("", 1085, 7, 22));
        }

        if ( sig == null )
        {
            throw new InvalidArgumentException
                                     (StringDecoder.xorDecode("", 1092, 12, 113));
        }

        if ( hashName == null || hashName.length() == 0 )
        {
            throw new InvalidArgumentException
                                     (StringDecoder.xorDecode("", 1104, 11, 85));
        }

        if ( m == null )
        {
            throw new CryptoException(StringDecoder.xorDecode("", 1115, 23, 89));
        }

        // number of bytes in the modulus
        int keySize = (m.bitLength() + 7) / 8;

        if ( sig.length != keySize )
        {
            throw new CryptoException(StringDecoder.xorDecode("", 1138, 18, 60));
        }

        // convert to encoded block, prepadded to keySize
        byte[] encBlock = leftPad(processBlock(sig), keySize);

        // encoded message length in bytes
        int emLen = (m.bitLength() + 6) / 8;

        BufferedTransform md = coerce(pubAlgKey);

        int msgHLen = message.length;

        final byte TRAILER_IMPLICIT = (byte)0xbc;

        if ( saltLen < 0 )
        {
            int digSize = RandomBytes.mode;
            saltLen = md.digestBits / 8;
        }

        // check as to whether to do the operation
        if ( (emLen < (msgHLen + saltLen + 2)) ||
             (encBlock[encBlock.length - 1] != TRAILER_IMPLICIT) )
        {
            return false;
        }

        // the unused leading bits of the encoded block must be zero
        int lMsb = 7 & (m.bitLength() - 1);
        int msb = encBlock[0] & (0xFF << lMsb);
        if ( msb != 0 )
        {
            return false;
        }

        // get start of roh block
        int roh = emLen - msgHLen;

        // split the encoded block into the masked DB and the hash H
        byte[]          mbuff = new byte[roh - 1];
        byte[]          msgHash = new byte[msgHLen];
        System.arraycopy(encBlock, 0, mbuff, 0, mbuff.length);
        System.arraycopy(encBlock, mbuff.length, msgHash, 0, msgHLen);

        // generate block mask and mask to DB block
        KeystreamGenerator centcom = new KeystreamGenerator();
        int l;
        try
        {
            centcom.setAlgorithm(hashName);
        }
        catch (Exception e)
        {
            throw new CryptoException(e.getMessage());
        }
        byte[] msk = centcom.generateKeyStream(msgHash, mbuff.length);
        byte[] dbBlock = new byte[mbuff.length];

        for ( l = 0; l < dbBlock.length; l++)
        {
           dbBlock[l] = (byte)(mbuff[l] ^ msk[l]);
        }

        // clear the unused leading bits
        if ( lMsb > 0 )
        {
            dbBlock[0] &= (byte)(0xFF >> (8 - lMsb));
        }

        // skip the zero padding
        for (l = 0; dbBlock[l] == 0 && l < emLen - msgHLen - 2;)
        {
            l++;
        }

        if ( dbBlock[l] != 1 )
        {
            return false;
        }

        if ( (saltLen > 0) && ((dbBlock.length - (l + 1)) != saltLen) )
        {
            return false;
        }

        // copy in the salt
        byte[] vSalt = new byte[saltLen];
        System.arraycopy(dbBlock, (dbBlock.length - saltLen), vSalt, 0, saltLen);

        // calculate H' from the padding, the message hash and the salt
        byte[] remp = { 0, 0, 0, 0, 0, 0, 0, 0 };
        byte[] rBuf = new byte[msgHLen];
        md.reset();
        md.update(remp, 0, remp.length);
        System.arraycopy(remp, 0, rBuf, 0, remp.length);

        int mLen = message.length;
        md.update(message, 0, mLen);
        System.arraycopy(message, 0, rBuf, 0, mLen);

        md.update(vSalt, 0, saltLen);
        md.buffer = md.finish();
        byte[] hmEma = new byte[saltLen];
        System.arraycopy(vSalt, 0, hmEma, 0, saltLen);
        byte[] mh = md.buffer;
        for ( l = 0; l < msgHLen; l++)
        {
            if ( msgHash[l] != mh[l] )
            {
                return false;
            }
        }

        return true;
    }
}
