package app.text;

import java.security.SecureRandom;

/**
 * Encrypts content either with an authenticated cipher mode or with a block
 * cipher followed by a separately computed authentication tag.
 */
public class AeadCipher extends BaseReader {
	/**
	 * Encrypts the plain text and stores the cipher text and the tag in the channels.
	 * @param key The encryption key.
	 * @param plainText The data to encrypt.
	 * @param channels Header and output channels to be read or written.
	 * @throws ProtocolException
	 */
	public void encrypt(byte[] key, byte[] plainText, ChannelSet channels) {
		validateParams(key, channels, true);

		String algorithm = channels.header.getAlgorithm();
		if (!Strings.isEmpty(algorithm)) {
			if (!algorithm.equals(Algorithms.expectedAlgorithm)) {
				throw new ProtocolException(null, 102,
						EncodedStrings.decode("",
						609, 34, 84));
			}

			ModeEngine cbc = new ModeEngine(null, new Object());
			cbc.mode = 0;
			cbc.input = plainText;
			try {
				cbc.enableEncryption = true;
				cbc.output.reset();
				cbc.doSetup(true);
			} finally {
				cbc.enableEncryption = false;
			}
			plainText = cbc.output.getBytes();
		}

		// Additional authenticated data taken from the header.
		DataBuffer aad = new DataBuffer();
		channels.header.writeTo(aad);

		int ivLength = channels.header.isLongIv() ? 12 : 16;
		if (channels.output.buffer.length() > 0) {
			if (ivLength != channels.output.buffer.length()) {
				throw new ProtocolException(null, 117,
						EncodedStrings.decode("",
						0, 11, 86));
			}
		} else {
			byte[] iv = new byte[ivLength];
			new SecureRandom().nextBytes(iv);
			channels.output.appendBytes(iv);
		}

		if (channels.header.isLongIv()) {
			BlockCipherMode bcm = new BlockCipherMode(this, this);
			bcm.cipherType = 6;
			bcm.offset = 0;
			bcm.key.load(key);
			byte[] nonce = channels.output.toBytes();
			bcm.offset = 0;
			bcm.nonce.load(nonce);
			byte[] aadBytes = aad.toBytes();
			bcm.aad.setBytes(aadBytes);
			bcm.tagLength = 128;
			bcm.setPlainText(plainText);
			bcm.doSetup(true);
			channels.error.setBytes(bcm.getOutput());
			channels.status.setBytes(bcm.encryptedTextWithTag.toBytes());
			return;
		} else if (!channels.header.isAllowed()) {
			throw new ProtocolException(null, 103,
					EncodedStrings.decode("",
					11, 33, 123));
		}

		int kml = key.length;
		if (kml != 32 && kml != 48 && kml != 64) {
			throw new ProtocolException(null, 106,
					EncodedStrings.decode("",
					535, 17, 101));
		}

		byte[] nonce = channels.output.toBytes();
		byte[] ad2Len = new byte[8];
		writeLong(aad.buffer.length() * 8, ad2Len, 0);
		// Split the key in two: the first half is the MAC key, the second half the cipher key.
		int key1Length = key.length / 2;
		byte[] key1 = new byte[key1Length];
		System.arraycopy(key, 0, key1, 0, key1Length);

		int key2Length = key.length / 2;
		byte[] key2 = new byte[key2Length];
		System.arraycopy(key, key.length / 2, key2, 0, key2Length);

		BlockCipherMode cbc = new BlockCipherMode(null, new Object());
		cbc.cipherIndex = 0;
		cbc.cipherType = 0;
		cbc.offset = 0;
		cbc.nonce.load(nonce);
		cbc.offset = 0;
		cbc.key.load(key2);
		cbc.offset = 0;
		cbc.message.load(plainText);
		cbc.doSetup(true);
		byte[] t = cbc.getOutput();

		int tagLength = kml / 2;
		byte[] tag = computeTag(key1, aad.toBytes(), nonce, t, ad2Len, tagLength);
		channels.status.setBytesPrefix(tag, tagLength);
		channels.error.setBytes(t);
	}

	public final void validateParams(byte[] data, ChannelSet channels, boolean lenient) {
		if (!lenient) {
			if (channels.header.isStreaming()) {
				if (channels.input.value.length() > 0) {
					throw new ParseException(null, 101, StringDecoder.xorDecode("", 95, 102, 47));
				}
			} else if (!channels.header.isComplete() && channels.input.value.length() <= 0) {
				throw new ParseException(null, 101, StringDecoder.xorDecode("", 197, 66, 124));
			}

			if (channels.output.value.length() <= 0) {
				throw new ParseException(null, 101, StringDecoder.xorDecode("", 263, 55, 9));
			} else if (channels.error.value.length() <= 0) {
				throw new ParseException(null, 101, StringDecoder.xorDecode("", 318, 64, 34));
			} else if (channels.status.value.length() <= 0) {
				throw new ParseException(null, 101, StringDecoder.xorDecode("", 382, 71, 42));
			}
		}

		if (data != null && channels.header.getLength() == data.length) {
		} else {
			throw new ParseException(null, 101, StringDecoder.xorDecode("", 453, 82, 53));
		}
	}

	public static byte[] encrypt(byte[] key, byte[] part1, byte[] part2, byte[] part3, byte[] last, int keySize) {
		ModeCodec codec = new ModeCodec(null, new Object());
		if (keySize == 16) {
			codec.setState2(13);
		} else if (keySize == 24) {
			codec.setState2(14);
		} else {
			codec.setState2(15);
		}

		codec.firstBlock = false;
		codec.keyBuffer.setKey(key);
		codec.process(part1, false);
		codec.process(part2, false);
		codec.process(part3, false);
		return codec.process(last, true);
	}

	// Writes the value big-endian into eight bytes of the buffer starting at offset.
	public static void writeLong(long value, byte[] buffer, int offset) {
		for (int index = 7; index >= 0; --index) {
			buffer[offset + index] = (byte) ((int) (255L & value));
			value >>>= 8;
		}

	}
}
