/*
 * Sets up a fixed-size cipher spec with a 256-bit key, a 512-bit block and IV, and mode 1.
 * initKeyA and initKeyB fill the IV and key with random bytes, and both transform factories pass
 * along the current fnonce and padMode.
 */
package app.text;

public class BlockCipherSpec3 extends CipherSpecBase {

	public long fnonce = 0;
	public int padMode = 0;
	
	public BlockCipherSpec3() {
		this.keyRanges = new SizeRange[] {
				new SizeRange(256, 256, 0),
		};
		this.blockRanges = new SizeRange[] {
				new SizeRange(512, 512, 0),
		};

		this.ivBits = 512;
		this.blockBits = 512;
		this.keyBits = 256;
		this.mode = 1;

	}
	
	
	
	@Override
	public CipherTransform createDecryptor(byte[] b, byte[] ib) {
		CipherTransform c;
		c = new DecoderStream(b, ib,
				algorithm, mode, fnonce, padMode);
		return c;
	}

	@Override
	public void initKeyA() {
		// 512 / 8 gives 64 random IV bytes.
		byte[] a = RandomBytes.generate(ivBits / 8);
		this.setIv(a);
	}
	
	@Override
	public void setIv(byte[] i) {
		// Cloning keeps later changes to the caller's array out of the stored IV.
		this.iv = i.clone();
	}

	@Override
	public void initKeyB() {
		// 256 / 8 gives a 32-byte key.
		setKey(RandomBytes.generate(keyBits / 8));
	}
	
	@Override
	public CipherTransform createEncryptor(byte[] b, byte[] ib) {
		CipherTransform c;
		c = new SafeBlockCipher(b, ib,
				algorithm,
				mode, fnonce, 
				padMode);
		return c;
	}
	

	
	
}
