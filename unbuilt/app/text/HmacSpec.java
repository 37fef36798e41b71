/*
 * Declares a stream type that adds nothing to its base stream.
 */
package app.text;

public class HmacSpec extends BaseStream {
}
