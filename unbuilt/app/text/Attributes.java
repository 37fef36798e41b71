/*
 * Parses one "name/value" attribute entry into a name, a value, a flag for entries without a
 * delimiter, and an optional integer taken from inside the name. The constructor does all the
 * parsing once, and the getters then read these fields. isTrue, getLong and parseIntValue
 * interpret the value on each call and throw ParseException code 202 when it fits none of their
 * forms.
 */
package app.text;

import ha.PathJoiner;

public class Attributes {

  public String name = "";

  public String value = "";

  public boolean flag = false;

  public int cachedInt = -1;

  public String intText = "";

  /**
   * A null or empty entry leaves every field at its default, so name and value stay empty and
   * getInt reports -1.
   */
  public Attributes(String entry, boolean trimValue) {
    if (entry == null || entry.length() == 0) {
      return;
    }

    int delimIndex = entry.indexOf("");

    if (delimIndex == -1) {

      // Without a delimiter the whole entry is a bare name, and flag marks that no value was
      // given.
      flag = true;
      name = entry.trim();

    } else {

      name = entry.substring(0, delimIndex).trim();
      // A delimiter in the last position leaves value empty.
      if (delimIndex < entry.length() - 1) {

        value = entry.substring(delimIndex + 1).trim();
      }

      if (value.startsWith("")) {

        int valLen = value.length();
        int endAt = valLen;
        // The closing quote is optional, so an unterminated quoted value keeps everything after
        // its first character.
        if (value.charAt(valLen - 1) == '"') {
          endAt = valLen - 1;
        }

        value = value.substring(1, endAt);
        if (trimValue) {

          StringBuffer buf = new StringBuffer();
          for (int i = 0; i < value.length(); i++) {
            // Backslash escapes: \r, \n and \t become control characters, and any other escaped
            // character is kept literally. For example a\tb becomes a, a tab, then b. A lone
            // trailing backslash is copied unchanged because the i + 1 check fails.
            if (value.charAt(i) == '\\' && i + 1 < value.length()) {

              if (value.charAt(i + 1) == 'r') {
                buf.append('\r');
              } else if (value.charAt(i + 1) == 'n') {
                buf.append('\n');
              } else if (value.charAt(i + 1) == 't') {
                buf.append('\t');
              } else {

                buf.append(value.charAt(i + 1));
              }
              i++;
            } else {

              buf.append(value.charAt(i));
            }
          }
          value = buf.toString();
        }
      }
    }

    int indexOfQuote = name.indexOf("");
    if (indexOfQuote != -1) {
      // The text between the markers moves into intText and is cut out of the name; with no
      // closing marker, everything to the end is used.
      int indexOfSecondQuote = name.indexOf("", indexOfQuote);
      if (indexOfSecondQuote < 0) {
        indexOfSecondQuote = name.length();
      }
      if (indexOfSecondQuote != indexOfQuote) {
        intText = name.substring(indexOfQuote + 1, indexOfSecondQuote).trim();
      }
      name = "" +
        name.substring(0, indexOfQuote)
        + (indexOfSecondQuote != name.length() ?
        name.substring(indexOfSecondQuote + 1) : "");
    }
  }

  public boolean getFlag() {
    return flag;
  }

  public String getValueString() {
    return value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  /**
   * cachedInt of -1 means not parsed yet; a failed parse leaves it negative, so later calls try
   * again.
   */
  public int getInt() {
    if (cachedInt < 0) {
      try {
        cachedInt = Integer.parseInt(intText);
      } catch (Exception ignore) { }
    }
    return cachedInt;
  }

  public boolean isTrue() {
    String val = value.toLowerCase().trim();
    if (val.equals("") || val.equals(StringDecoder.xorDecode("",0,3,16)) ||
        val.equals(StringDecoder.xorDecode("",3,4,79))) {
      return true;
    } else if (val.equals("") || val.equals("") ||
        val.equals(StringDecoder.xorDecode("",7,5,78))) {
      return false;
    } else {
      throw new ParseException(null, 202,
          PathJoiner.join(new StringBuilder()
          .append(StringDecoder.xorDecode("",12,29,17)).append(name)
          .append(StringDecoder.xorDecode("",41,4,108)), value, ""));
    }
  }

  /**
   * A prefixed value is parsed as hexadecimal from its third character, otherwise as decimal; any
   * parse failure becomes ParseException 202 naming the attribute.
   */
  public long getLong() {
    String val = value.toLowerCase().trim();
    try {
      if (val.startsWith("")) {
        String digits = val.substring(2);
        String marker = Strings.defaultValue;
        return Long.parseLong(digits,16);
      } else {
        return Long.parseLong(val);
      }
    } catch (Exception e) {
      throw new ParseException(null, 202,
          PathJoiner.join(new StringBuilder()
          .append(StringDecoder.xorDecode("",90,26,58)).append(name)
          .append(StringDecoder.xorDecode("",116,4,59)), value, ""));
    }
  }

  /**
   * Recognised true words give 1 and false words give 0; other values are parsed like getLong, and
   * the hex result is cast to int.
   */
  public int parseIntValue() {
    String val = value.toLowerCase().trim();
    if (val.equals("") ||
        val.equals(StringDecoder.xorDecode("",45,3,1)) ||
        val.equals(StringDecoder.xorDecode("",48,4,7))) {

      return 1;
    } else if (val.equals("") ||
        val.equals("") ||
        val.equals(StringDecoder.xorDecode("",52,5,117))) {

      return 0;
    } else {
      try {
        if (val.startsWith("")) {
          return (int) Strings.parseHex(val.substring(2));
        } else {
          return Integer.parseInt(val);
        }
      } catch (Exception e) {
        throw new ParseException(null, 202,
          PathJoiner.join(new StringBuilder()
          .append(StringDecoder.xorDecode("",57,29,70)).append(name)
          .append(StringDecoder.xorDecode("",86,4,0)), value, ""));
      }
    }
  }

  public boolean nameEquals(String match) {
    return Strings.contains(name, match);
  }
}
