/*
 * Describes an authenticated cipher with a 128-bit block and 128–256-bit keys, and hands out
 * encryptor and decryptor objects that keep all working state in their own CipherContext, driven
 * through CipherCore. Encryption copies the input, computes a fresh tag into the context and
 * exposes it through getPayload. Decryption needs the expected tag first, from the constructor or
 * setPayload, then recomputes the tag over the data and returns the copy only when both match.
 */
package app.text;

public class AuthenticatedSpec extends AbstractCipher {

	public AuthenticatedSpec() {
		this.blockSizes = new SizeRange[]{new SizeRange(128, 128, 0)};
		this.keySizes = new SizeRange[]{new SizeRange(128, 256, 64)};
		this.ranges = new SizeRange[]{new SizeRange(8, 128, 8)};
		this.maxKeySize = 256;
		this.defaultKeySize = 128;
		this.defaultTagSize = 128;
		this.setPosition(96);
	}

	@Override
	public void generateNonce() {
		this.setKey(RandomBytes.generate(11));
	}

	@Override
	public void generateKey() {
		// 256/8 = 32 random bytes, the largest key the spec allows.
		this.setSecret(RandomBytes.generate(this.maxKeySize/8));
	}

	@Override
	public BinaryPayload runCipher(byte[] key, byte[] iv, byte[] aad) {
		// Arguments go in as position then defaultTagSize; AuthEncryptor receives them as
		// tagLength and aadLength, so position reaches CipherCore.init and defaultTagSize reaches
		// the base constructor.
		return new AuthenticatedSpec.AuthEncryptor(key, iv, aad, this.position, this.defaultTagSize);
	}

	@Override
	public BinaryPayload runCipherWithAad(byte[] key, byte[] iv, byte[] aad, byte[] tag) {
		// The expected tag is passed in here so decryptAndVerify can compare against it without a
		// separate setPayload call.
		return new AuthenticatedSpec.AuthDecryptor(key, iv, aad, tag, this.position, this.defaultTagSize);
	}

	public class AuthEncryptor extends BlockCipherBase implements BinaryPayload {

		/**
		 * One context per encryptor object; CipherCore reads and updates it on every processBlock
		 * and computeTag call.
		 */
		public final AuthenticatedSpec.CipherContext context = new AuthenticatedSpec.CipherContext();

		public AuthEncryptor(byte[] key, byte[] iv, byte[] aad, int tagLength, int aadLength) {

			super(iv, 16, 16, 1, 1, aadLength);
			this.initialized = true;
			this.aeadMode = true;
			CipherCore.init(this.context, true, key, iv, aad, tagLength);
		}

		@Override
		public void processBlock(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
			CipherCore.processBlock(this.context, input, inputOffset, length, output, outputOffset);
		}

		@Override
		public byte[] getPayload() {
			// Holds the tag from the latest encryptAndTag call, and is null before any call
			// because the context starts with tag null.
			return this.context.tag;
		}

		@Override
		public void setPayload(byte[] data) {
		}

		@Override
		public void finish() {
		}

		@Override
		public byte[] encryptAndTag(byte[] data, int index, int len) {

			byte[] output = new byte[len];
			// A new tagLength-byte array per call (12 unless init changes it), so a tag handed out
			// earlier by getPayload is not overwritten.
			this.context.tag = new byte[this.context.tagLength];
			// Only the requested slice is copied, so computeTag works on a new array rather than
			// the caller's buffer.
			System.arraycopy(data, index, output, 0, len);
			CipherCore.computeTag(this.context, output, this.context.tag);
			return output;
		}
	}

	public class AuthDecryptor extends BlockCipher2 implements BinaryPayload {

		public final AuthenticatedSpec.CipherContext context = new AuthenticatedSpec.CipherContext();

		public AuthDecryptor(byte[] key, byte[] iv, byte[] aad, byte[] tag, int position, int tagSize) {

			super(iv, 16, 16, 1, 1, tagSize);
			this.initialized = true;
			this.aeadMode = true;
			// Expected tag kept for decryptAndVerify; init is called with false here versus true
			// in the encryptor.
			this.context.tag = tag;
			CipherCore.init(this.context, false, key, iv, aad, position);
		}

		@Override
		public void processBlock(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
			CipherCore.processBlock(this.context, input, inputOffset, length, output, outputOffset);
		}

		@Override
		public void decryptBlock() {
		}

		@Override
		public byte[] decryptAndVerify(byte[] data, int inputOffset, int length) {

			// An empty expected tag is rejected unless the context expects a zero-length tag.
			if (this.context.tag.length<=0&&this.context.tagLength!=0) {
				throw new ParseException(null, 0, StringDecoder.xorDecode("",0,22,126));
			} else {

				String errorMsg = StringDecoder.xorDecode("",22,38,101);
				// Length is checked before any work, e.g. a 16-byte expected tag against tagLength
				// 12 throws with code 2001.
				if (this.context.tagLength!=this.context.tag.length) {
					throw new ParseException(null, 2001, errorMsg);
				}

				byte[] plaintext = new byte[length];
				byte[] computedTag = new byte[this.context.tagLength];
				System.arraycopy(data, inputOffset, plaintext, 0, length);
				CipherCore.computeTag(this.context, plaintext, computedTag);
				// the recomputed tag must match the expected one byte for byte, in constant time
				boolean tagValid = java.security.MessageDigest.isEqual(computedTag, this.context.tag);

				// A wrong tag throws the same 2001 error as a wrong length, so callers see one
				// failure for both.
				if (tagValid) {
					return plaintext;
				}

				throw new ParseException(null, 2001, errorMsg);
			}
		}

		@Override
		public byte[] getPayload() {
			return this.context.tag;
		}

		@Override
		public void setPayload(byte[] data) {
			// To verify against a tag not given to the constructor, call this before
			// decryptAndVerify.
			this.context.tag = data;
		}
	}

	/**
	 * Mutable working state passed to every CipherCore call for one encryptor or decryptor; fields
	 * start null or zeroed and tagLength starts at 12.
	 */
	public class CipherContext {

		public boolean decrypting = false;
		public byte[] tag = null;
		public int tagLength = 12;
		public int[] roundKeys = null;
		public int[] keyStream = null;
		public int counter = 0;
		public byte[] iv = null;
		public byte[] hashKey = new byte[16];
		public ByteArrayBuilder macEngine = null;
		public byte[] buffer = new byte[24];
		public byte[] counterBlock = new byte[16];
		public byte[] encryptedCounter = new byte[16];
		public byte[] aad = null;
		public byte[] ciphertextBuffer = null;
		public byte[] pending = null;
		public byte[] hashState = null;
		public byte[] lastBlock = new byte[16];
		public int position = 0;
		public long dataLength = 0L;
		public long aadLength = 0L;
	}
}
