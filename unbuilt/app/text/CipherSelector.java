/*
 * Picks a transform by a case-insensitive name in save, building one of eight classes from the
 * given bytes and resetting it; an unrecognised name raises CryptoException that includes the
 * given name. write feeds chunks to the transform with update, and on the final chunk calls finish
 * and keeps its output as the result that getData returns. flush resets both the transform and the
 * result. save has to run before write or flush, as cipher starts null.
 */
package app.text;

import util.ErrorFormatter;

public class CipherSelector implements AlertMessage {

	public BufferedBase cipher;
	public byte[] result = new byte[0];

	@Override
	public void save(String formatPattern, byte[] data) throws CryptoException {

		// Lower-cased once so each comparison below accepts any letter case from the caller.
		String name = formatPattern.toLowerCase();

		if (name.equals(StringDecoder.xorDecode("",0,8,106))) {
			this.cipher = new ByteArrayHolder2(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",8,7,14))) {
			this.cipher = new KeyHolderA(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",15,10,118))) {
			this.cipher = new RawPayload(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",25,10,49))) {
			this.cipher = new EncodedBlock2(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",35,10,109))) {
			this.cipher = new ChannelKey(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",45,10,109))) {
			this.cipher = new KeyHolderB(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",55,13,82))) {
			this.cipher = new CipherVariantG2(data);
		} else
		if (name.equals(StringDecoder.xorDecode("",68,11,39))) {
			this.cipher = new SessionKey(data);
		} else {
			throw new CryptoException(ErrorFormatter.format("",119,16,25,new StringBuilder().append(StringDecoder.xorDecode("",79,40,7)).append(formatPattern)));
		}

		this.cipher.reset();
	}

	@Override
	public byte[] getData() {
		return this.result;
	}

	@Override
	public void flush() {
		this.cipher.reset();
		this.result = new byte[0];
	}

	@Override
	public void write(byte[] buf, int off, int len, boolean endOfData) {

		if (endOfData) {
			BufferedTransform reader = this.cipher;
			reader.update(buf, off, len);
			byte[] temp = reader.finish();
			reader.buffer = temp;
			this.result = new byte[len];
			System.arraycopy(buf, off, this.result, 0, len);
			this.result = temp;
		} else {
			this.cipher.update(buf, off, len);
		}

	}
}
