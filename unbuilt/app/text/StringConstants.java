package app.text;

public class StringConstants {

    // Decoded once, when the class is initialised.
    public static final String decodedText3 = ChallengeUtils.xorDecode("",
            0x4eb8, 0x0010, 0x004E
    );

}
