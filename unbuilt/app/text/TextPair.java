package app.text;

import p1.ErrorFormatter;

/**
 * A pair of strings, rendered by {@link #toString()} and compared
 * against strings by {@link #equals(Object)}.
 */
public class TextPair extends BaseReader {
    /** The first component. */
    public String head;

    /** The second component. */
    public String tail;

    /** Creates an empty pair with empty head and tail strings. */
    public TextPair() {
        this("", "");
    }

    /**
     * Creates a pair from two strings.
     *
     * @param head the first component
     * @param tail the second component
     */
    public TextPair(String head, String tail) {
        this.head = head;
        this.tail = tail;
    }

    /**
     * Returns a decoded prefix, then the tail unless it equals a decoded
     * value, then the head.
     *
     * @return the joined string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.xorDecode("", 0, 5, 97));
        if (!tail.equals(StringDecoder.xorDecode("", 5, 5, 26))) {
            sb.append("" + tail);
        }
        sb.append("" + head + "");
        return sb.toString();
    }

    /**
     * Compares this pair against a string. When the candidate contains the
     * separator, it is joined after the tail and compared with tail and head
     * joined; otherwise the candidate is compared against the head.
     *
     * @param o the object to compare, typically a String
     * @return true when this pair is treated as equal to o
     */
    public boolean equals(Object o) {
        if (o instanceof String) {
            String str = (String) o;
            if (str.indexOf("") > 0) {
                return ErrorFormatter.join(new StringBuilder(), tail, "", str).equals(tail + "" + head);
            }
            return str.equals(head);
        }
        return super.equals(o);
    }

    /** Clones this pair; inherits clone behavior unchanged. */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** Returns the inherited hash code. */
    public int hashCode() {
        return super.hashCode();
    }
}
