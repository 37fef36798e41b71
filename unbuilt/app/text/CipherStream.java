/*
 * Hooks a cipher engine keyed by a password into the BlockCipherBase block machinery, so that the
 * pool's current block is transformed by XOR with the engine's key stream.
 */
package app.text;

/**
 * Byte-oriented stream cipher.
 */
public class CipherStream extends BlockCipherBase {
	/**
	 * Cipher engine.
	 */
	public Rc4Cipher cipher;

	//=================================================================================================================
	//=================================================================================================================
	//=================================================================================================================

	public CipherStream(byte[] pass, byte[] pool, int poolOffset, int poolSize) {
		// The pool region starting at poolOffset and spanning poolSize goes to the base class,
		// with the three size arguments all set to 8.
		super(pool, 8, 8, poolOffset, poolSize, 8);
		// Password initialized cipher engine.
		cipher = new Rc4Cipher();
		// The engine must be keyed here, before initKey can draw key-stream bytes for any block.
		cipher.setKey(pass);
		streamMode = true;
		useTransform = true;
	}

	//=================================================================================================================

	// Applies the cipher's key stream to the current block.
	@Override
	public void initKey() {
		// XOR is its own inverse, so the same call both encrypts and decrypts when it is given the
		// same key stream.
		CipherUtil.xorWithKeyStream(block, cipher);
	}

	//=================================================================================================================
}
