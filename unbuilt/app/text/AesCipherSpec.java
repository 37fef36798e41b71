/*
 * Configures a cipher spec with a 128-bit block and 128–256-bit key range, and builds encrypting
 * or decrypting transforms from it. Mode 7 takes a separate counter-state path that uses only the
 * key and a flag for direction. Every other mode goes through EncryptingCipher or DecryptingCipher
 * with the spec's mode, padding and 128-bit block size.
 */
package app.text;

public class AesCipherSpec extends CipherSpecBase {

	public AesCipherSpec() {
		this.keySizes = new SizeRange[]{new SizeRange(128, 256, 64)};
		this.blockSizes = new SizeRange[]{new SizeRange(128, 128, 0)};
		this.defaultKeySize = 128;
		this.defaultBlockSize = 128;
		this.maxKeySize = 256;
		this.mode = 1;
		this.padding = 1;
	}

	@Override
	public CipherTransform createEncryptor(byte[] key, byte[] iv) {

		if (this.mode==7) {
			CtrCipherState transformer = new CtrCipherState(key);
			transformer.encrypting = true;
			return transformer;
		}

		return new EncryptingCipher(key, iv, this.mode, this.padding, this.defaultBlockSize);
	}

	@Override
	public void generateKey128() {
		// Bits become bytes: 128/8 gives 16 random bytes here, and generateKey256 asks for 256/8 =
		// 32.
		this.setKey(RandomBytes.generate(this.defaultKeySize/8));
	}

	@Override
	public void generateKey256() {
		this.setSecret(RandomBytes.generate(this.maxKeySize/8));
	}

	@Override
	public CipherTransform createDecryptor(byte[] dataBytes, byte[] iv) {

		if (this.mode==7) {
			CtrCipherState transformer = new CtrCipherState(dataBytes);
			transformer.encrypting = false;
			return transformer;
		}

		return new DecryptingCipher(dataBytes, iv, this.mode, this.padding, this.defaultBlockSize);
	}
}
