/*
 * Fills caller-supplied key and IV arrays from one derived byte stream built from the password,
 * salt and hash name fields, which are read once per call and must be set beforehand.
 * deriveKeyAndIv sizes the stream as the sum of both array lengths and takes it from
 * Cipher2.transformBlocks or from the iterated rounds of doDerive. It then splits the stream, key
 * first and IV next.
 */
package app.text;

/**
 * Derives key and IV bytes from a password and salt by iterated hashing.
 */
public class KeyDeriver {
	public String hashName = StringTable.get(0, 3, 53);
	public String password = "";
	public byte[] salt = new byte[0];

	public static byte[] emptyBytes = new byte[0];

	public void deriveKeyAndIv(int pIterations, byte[] pKey, byte[] pIv, boolean pPkcs12) {
		try {
			int length = 0;

			if (pKey != null) {
				length += pKey.length;
			}

			if (pIv != null) {
				length += pIv.length;
			}

			String name = hashName;
			String pass = password;
			byte[] byteSalt = salt;

			byte[] deriveResult;

			if (name.toLowerCase().indexOf(StringDecoder.xorDecode("", 3, 4, 72)) >= 0) {
				deriveResult = Cipher2.transformBlocks(name, pass.getBytes(), byteSalt, pIterations, length);
			} else {
				deriveResult = doDerive(length, byteSalt, pass, name, pPkcs12, pIterations);
			}

			// Reused as the offset where the IV starts: with a 16-byte key and a 16-byte IV the
			// stream has 32 bytes and the IV takes bytes 16 to 31.
			length = 0;

			if (pKey != null) {
				System.arraycopy(deriveResult, 0, pKey, 0, pKey.length);
				length += pKey.length;
			}

			if (pIv != null) {
				System.arraycopy(deriveResult, length, pIv, 0, pIv.length);
			}
		} catch (Throwable thrown) {
			// Checked exceptions from doDerive leave unwrapped; the return type of sneakyThrow
			// only lets the call be written as a throw.
			throw sneakyThrow(thrown);
		}
	}

	private byte[] doDerive(int pLength, byte[] pByteSalt, String pPassword, String pHashName, boolean pPkcs12, int pIterations) throws Exception {
		// derivation is refused while restrictions are active
		if (Restrictions.active) {
			throw new RestrictedException(StringDecoder.xorDecode("", 7, 46, 54));
		}

		Cipher2 cd = new Cipher2();
		cd.setAlgorithm(pHashName);

		byte[] byteBuffer = emptyBytes;
		if (pPassword != null && pPassword.length() > 0) {
			byteBuffer = pPassword.getBytes();
		}

		if (pByteSalt == null) {
			pByteSalt = emptyBytes;
		}

		byte[] buf = new byte[pLength];
		byte[] tempBuf = emptyBytes;

		int md = 0;

		// Each round calls runStep, feeds the previous round's output before the password or after
		// it depending on pPkcs12, then the salt, and rehashes the result pIterations minus one
		// more times. Its bytes fill buf until pLength is reached and any surplus is dropped, so a
		// zero length runs no rounds.
		while (md < pLength) {
			cd.runStep();

			if (!pPkcs12) {
				cd.update(tempBuf, false);
			}

			cd.update(byteBuffer,false);

			if (pPkcs12) {
				cd.update(tempBuf, false);
			}

			cd.update(pByteSalt, true);

			tempBuf = cd.getBytes();
			for (int i = 1; i < pIterations; i++) {
				tempBuf = cd.processChunk(tempBuf);
			}

			int j = 0;
			while (md < pLength && j < tempBuf.length) {
				buf[md] = tempBuf[j];
				md++;
				j++;
			}
		}
		return buf;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
