package app.text;
import java.util.Locale;

public class BlockCipherMode extends Config {

    /**
    * state holding the text to check
    */
    public DataBuffer state = new DataBuffer();

    public int cipherId;

    /**
     * validates the text held in the state, throws when it is not accepted
     */
    public final void validate () {

        StringBuffer alphabet =
          new StringBuffer ();

        String lpi =
          this.state.buffer.toString ();

        //normalize string
        lpi = lpi == null ?
            "" : lpi;

        alphabet.setLength (0);
        alphabet.append (lpi);

        lpi =
          alphabet.toString().toLowerCase(new
              Locale (""));
        //normalize string
        lpi = lpi == null ?
            "" : lpi;

        alphabet.setLength (0);
        alphabet.append (lpi);

        if (alphabet.indexOf (StringDecoder.xorDecode("", 1916, 4, 109)) !=
            0 ||
          (alphabet.indexOf (StringDecoder.xorDecode("", 1920, 9, 5)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1929, 4, 120)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1933, 3, 12)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1936, 6, 10)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1942, 6, 82)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1948, 6, 49)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1954, 6, 84)) < 0)) {

          String first = StringDecoder.xorDecode("", 1960, 4, 54);
          if (!alphabet.toString()
            .equals(first == null ? "" : first)) {

            String second = StringDecoder.xorDecode("", 1964, 3, 31);
            if (!alphabet.toString()
              .equals(second == null ? "" : second)) {

              String third = StringDecoder.xorDecode("", 1967, 3, 112);
              if (!alphabet.toString()
                .equals(third != null ? third : "")) {

                // throw an exception
                throw new ParseException(null, 101, StringDecoder.xorDecode("", 1970, 29, 99));
              }
            }
          }
        }
    }

    /**
     * @return true when the code is 6, 11 or 12
     */
    public final boolean isFinalStatus () {
      return (this.cipherId == 6 || this.cipherId ==
        11 || this.cipherId == 12);
    }
  }
