/*
 * Defines an empty public class with only a no-argument constructor.
 */
package app.text;

public class PlaceholderType {
    public PlaceholderType() {
    }
}
