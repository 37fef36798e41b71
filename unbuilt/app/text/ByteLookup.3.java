package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine{
	public BigInteger modulus = null;
	public BigInteger bigValueB = null;
	public final byte[] processBlock(byte[] data) throws CryptoException{
		if (this.modulus == null || this.bigValueB == null)
		            throw new CryptoException(StringDecoder.decode("", 244, 49, 85));
		BigInteger result = new BigInteger(1, data).modPow(this.bigValueB, this.modulus);
		int flags = RandomBytes.flags;
		byte[] resonantBytes = RandomBytes.unsignedBytes(result.toByteArray());
		// Left-pad with zeros up to the key size in bytes
		int targetBytes = this.keyBits / 8;
		if (resonantBytes.length < targetBytes) {
		    byte[] padded = new byte[targetBytes];
		    System.arraycopy(resonantBytes, 0, padded, targetBytes - resonantBytes.length, resonantBytes.length);
		    return padded;
		}
		return resonantBytes;
	}
}
