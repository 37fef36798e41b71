/*
 * Picks a cipher spec by lowercased algorithm name, then configures it and builds an encrypting or
 * decrypting engine. writeFile must run before applyOptions, because applyOptions writes to the
 * parameters field that writeFile assigns.
 */
package app.text;

import java.util.Hashtable;

import util.ErrorFormatter;

public class CipherInitializer
extends BlockCipherTransform {
    public static final Hashtable<String, Boolean> supportedAlgorithms = new Hashtable<>();

    @Override
    public void writeFile(String string, byte[] arrby, byte[] arrby2, boolean bl, int n, int n2, String string2) throws CryptoException {
        CipherSpecBase cipherSpecBase2;
        String name = string.toLowerCase();
        // Three names select BlockCipherMode2 and eight others select SymmetricCipher3. Any other
        // name throws a CryptoException whose message includes the name as the caller passed it,
        // before lowercasing.
        if (name.equals(StringDecoder.xorDecode("", 0, 7, 72)) || name.equals(StringDecoder.xorDecode("", 7, 6, 70)) || name.equals(StringDecoder.xorDecode("", 13, 17, 83))) {
            cipherSpecBase2 = new BlockCipherMode2(name, null);
        } else {
            if (!(name.equals(StringDecoder.xorDecode("", 30, 3, 50)) || name.equals(StringDecoder.xorDecode("", 33, 4, 21)) || name.equals(StringDecoder.xorDecode("", 37, 9, 97)) || name.equals(StringDecoder.xorDecode("", 46, 3, 14)) || name.equals(StringDecoder.xorDecode("", 49, 8, 88)) || name.equals(StringDecoder.xorDecode("", 57, 3, 31)) || name.equals(StringDecoder.xorDecode("", 60, 3, 82)) || name.equals(StringDecoder.xorDecode("", 63, 7, 102)))) throw new CryptoException(ErrorFormatter.format("", 109, 16, 0, new StringBuilder().append(StringDecoder.xorDecode("", 70, 39, 7)).append(string)));
            cipherSpecBase2 = new SymmetricCipher3(name, null);
        }
        this.parameters = cipherSpecBase2;
        this.applyOptions(arrby, arrby2, bl, n, n2, string2);
    }

    /**
     * Two recognised option keys are handled. One sets key bits on the spec right away. The other
     * records a block size that is applied only after the key and IV are set. Items that do not
     * split into exactly two parts, or whose key matches neither, are ignored, and a later
     * block-size item replaces an earlier one.
     */
    public void applyOptions(byte[] arrby, byte[] arrby2, boolean bl, int n, int n2, String string) throws CryptoException {
        int n3 = 0;
        if (string.length() > 0) {
            String[] arrstring = string.split("");
            n3 = 0;
            for (int i = 0; i < arrstring.length; ++i) {
                String[] arrstring2 = arrstring[i].split("");
                if (arrstring2.length != 2) continue;
                DataBuffer dataBuffer = new DataBuffer();
                StringBuffer stringBuffer2 = new StringBuffer();
                String string2 = arrstring2[0];
                String string4 = "";
                if (string2 == null) {
                    string2 = "";
                }
                stringBuffer2.setLength(0);
                stringBuffer2.append(string2);
                dataBuffer.setString(arrstring2[1]);
                String string3 = StringDecoder.xorDecode("", 125, 9, 66);
                if (string3 == null) {
                    string3 = "";
                }
                if (Strings.equal(stringBuffer2.toString(), string3)) {
                    this.parameters.setKeyBits(dataBuffer.toInt());
                    continue;
                }
                String string5 = StringDecoder.xorDecode("", 134, 12, 20);
                if (string5 != null) {
                    string4 = string5;
                }
                if (Strings.equal(stringBuffer2.toString(), string4)) {
                    n3 = dataBuffer.toInt();
                }
            }
        }
        this.parameters.setKey(arrby);
        // An empty IV array leaves the spec's current IV unchanged.
        if (arrby2.length > 0) {
            this.parameters.setIv(arrby2);
        }
        // Zero or negative values for block size, mode and rounds mean "keep the spec's default",
        // so passing 0 for n and n2 preserves the values the spec constructor set.
        if (n3 > 0) {
            this.parameters.blockBits = n3;
        }
        if (n > 0) {
            this.parameters.mode = n;
        }
        if (n2 > 0) {
            this.parameters.rounds = n2;
        }
        this.forEncryption = bl;
        // The engine is created after every parameter is applied, so it is built from the final
        // key, IV, mode and rounds.
        if (bl) {
            this.engine = this.parameters.createEncryptor();
            return;
        }
        this.engine = this.parameters.createDecryptor();
    }
}
