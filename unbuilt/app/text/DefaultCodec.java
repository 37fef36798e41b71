/*
 * Subclass of BaseStream that declares no members of its own.
 */
package app.text;

public class DefaultCodec extends BaseStream {
}
