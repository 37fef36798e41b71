package app.text;

public class AeadCipher extends BaseReader {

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
