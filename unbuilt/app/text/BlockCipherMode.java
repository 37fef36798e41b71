package app.text;

public class BlockCipherMode extends CommandHandler {

    public boolean enabled6;

    public int cipherId;

    public final String describe() {

        final String result;

        if (isPrimary()) {
            result = StringDecoder.decode("",
                    1999, 7, 68);
        } else {
            if ((cipherId == 11) && enabled6) {
                result = StringDecoder.decode("",
                        2006, 17, 26);
            } else {
                result = "";
            }
        }

        return result;
    }
}
