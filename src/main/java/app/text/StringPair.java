/*
 * Holds two public strings, set by the constructor and reassignable at any time.
 */
package app.text;

public class StringPair {
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;
}
