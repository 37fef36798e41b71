/*
 * Holds a name=value attribute with an optional prefix and a separate key. Comparing with a String
 * checks "prefix:name" when the string has a colon after its first character and the bare name
 * otherwise. Comparing with another NamedParameter checks key and name, which matches hashCode.
 * toString renders the optional prefix and name=value in quotes, and every field must be non-null.
 */
package app.text;

import p1.ErrorFormatter;

/**
 * A named parameter with an optional prefix and a value.
 */
public class NamedParameter extends BaseReader {
    public String name;
    public String key;
    public String prefix;
    public String value;

    public NamedParameter(String name, String key, String prefix, String value) {
        this.name = name;
        this.key = key;
        this.prefix = prefix;
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // A colon at index 0 does not count, so ":x" is compared with the name alone.
        if (obj instanceof String) {
            String l = (String) obj;
            if (l.indexOf(":") > 0) {
                return l.equals(this.prefix + ":" + this.name);
            } else {
                return l.equals(this.name);
            }
        } else if (obj instanceof NamedParameter) {
            NamedParameter n = (NamedParameter) obj;
            // Prefix and value take no part in equality.
            return this.key.equals(n.key) && this.name.equals(n.name);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.key, this.name);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        if (this.prefix.length() > 0) {
            ErrorFormatter.append(new StringBuilder(), this.prefix, ":", buffer);
        }
        // Single quotes are used when the value holds a double quote after index 0, so a"b renders
        // as name='a"b'. A quote at index 0 still selects double quotes.
        char mark = (this.value.indexOf("\"") > 0) ? (char) '\'' : (char) '"';
        return buffer.append(name + '=' + mark + this.value + mark).toString();
    }

    public NamedParameter() {
        super();
        name = "";
        key = "";
        prefix = "";
        value = "";
    }
}
