package app.text;

import java.math.BigInteger;

public class ByteLookup extends AsymmetricEngine {

	public BigInteger modulus = null;

	// PSS encoding of a message hash, followed by the private key operation
	public final byte[] encodePss(byte[] inputMessage, Object hash, String hashName, int saltLength)
			throws CryptoException {

		if (hashName == null || hashName.length() == 0) {
			throw new InvalidArgumentException(StringCodec.decode("",
					980, 11, 3));
		}
		if (inputMessage == null) {
			throw new InvalidArgumentException(StringCodec.decode("",
					991, 7, 36));
		}

		BigInteger modulus = this.modulus;
		if (modulus == null) {
			throw new CryptoException(StringCodec.decode("",
					998, 23, 50));
		}

		int keybits = modulus.bitLength();
		HashEngine H = coerce(hash);

		int emLen = (keybits + 6) / 8;
		// a negative salt length means: use the hash length
		if (saltLength < 0) {
			int defaultSaltlen = RandomBytes.defaultLength;
			saltLength = H.hashBits / 8;
		}

		if (emLen < inputMessage.length + saltLength + 2) {
			throw new CryptoException(StringCodec.decode("",
					1021, 34, 66));
		}

		byte[] rawHash = new byte[0];
		if (saltLength > 0) {
			rawHash = RandomBytes.generate(saltLength);
		}
		byte[] mHash = new byte[inputMessage.length];

		// H = Hash(8 zero bytes || mHash || salt)
		byte[] eightZeros = { 0, 0, 0, 0, 0, 0, 0, 0 };
		H.update(eightZeros, 0, 8);

		System.arraycopy(eightZeros, 0, mHash, 0, 8);

		int mLength = inputMessage.length;
		H.update(inputMessage, 0, mLength);

		System.arraycopy(inputMessage, 0, mHash, 0, mLength);

		int saltBytes = rawHash.length;
		H.update(rawHash, 0, saltBytes);
		H.buffer = H.finish();

		System.arraycopy(rawHash, 0, new byte[saltBytes], 0, saltBytes);

		byte[] H1 = H.buffer;

		// maskedDB = (PS || 0x01 || salt) xor MGF(H)
		int maskedDBlen = emLen - inputMessage.length - 1;
		KeystreamGenerator mgf = new KeystreamGenerator();
		try {
			mgf.setHash(hashName);
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
		byte[] DB = mgf.generateKeyStream(H1, maskedDBlen);
		byte[] maskedDB = new byte[maskedDBlen];

		int lenPS = maskedDBlen - saltLength;
		maskedDB[lenPS - 1] = 1;
		System.arraycopy(rawHash, 0, maskedDB, lenPS, saltLength);

		for (int k = 0; k < maskedDBlen; k++) {
			maskedDB[k] ^= DB[k];
		}

		// clear the leftmost bits beyond the modulus bit length
		int topBits = this.modulus.bitLength() - 1 & 7;
		if (topBits > 0) {
			maskedDB[0] = (byte) ((byte) (255 >> 8 - topBits) & maskedDB[0]);
		}

		// EM = maskedDB || H || 0xbc
		int hEnd = H1.length + maskedDBlen;
		byte[] pfx = new byte[hEnd + 1];

		System.arraycopy(maskedDB, 0, pfx, 0, maskedDBlen);

		System.arraycopy(H1, 0, pfx, maskedDBlen, H1.length);

		pfx[hEnd] = -68;

		return leftPad(decryptBlock(pfx), (this.modulus.bitLength() + 7) / 8);
	}

}
