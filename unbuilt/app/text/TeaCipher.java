/*
 * Block cipher that unpacks its key into four words and, in decryptBlock, decrypts the buffer held
 * in the inherited key field as 32-bit words. In modes 3 and 4 it reloads the key words from that
 * buffer instead.
 */
package app.text;

public class TeaCipher extends BlockCipher2 {

	public int[] keyWords;

	public TeaCipher(byte[] keyData, byte[] iv, int transformation, int padding, int paddingSize, int padding2) {
		super(iv, paddingSize, paddingSize, transformation, padding, padding2);
		this.keyWords = new int[4];
		CipherCore2.unpackKey(keyData, this.keyWords);
		this.initialized = true;
	}

	@Override
	public void decryptBlock() {

		int mode = this.mode;
		if (!(mode==4||mode==3)) {

			// XXTEA decryption of the buffer in place
			byte[] data = this.key;
			int[] keyWords = this.keyWords;

			int words = data.length>>>2;
			// Rounds are 6 + 52/words: an 8-byte buffer gives 2 words and 32 rounds. sum starts at
			// rounds times the constant and drops by it once per round until zero. A buffer under
			// 4 bytes makes words 0 and this division throws ArithmeticException.
			int rounds = 52/words;
			int sum = (6+rounds)*-1640531527;
			int[] temp = new int[words];

			int stopIdx;
			int i;
			for(i = 0; i<words; ++i) {
				temp[i] = CipherCore2.readWord(data, i*4);
			}

			i = temp[0];

			while (sum!=0) {

				stopIdx = sum>>>2&3;

				for(int index = words-1; index>0; --index) {
					int prev = temp[index-1];
					i = temp[index]-((i^sum)+(keyWords[index&3^stopIdx]^prev)^(prev>>>5^i<<2)+(i>>>3^prev<<4));
					temp[index] = i;
				}

				int prev = temp[words-1];
				i = temp[0]-((i^sum)+(keyWords[0&3^stopIdx]^prev)^(prev>>>5^i<<2)+(i>>>3^prev<<4));
				temp[0] = i;
				sum -= -1640531527;
			}

			for(i = 0; i<words; ++i) {
				CipherCore2.writeWord(temp[i], data, i*4);
			}
		} else {
			CipherCore2.loadKey(this.key, this.keyWords);
		}
	}
}
