/*
 * Declares a BaseStream subtype that adds no members of its own.
 */
package app.text;

public class CipherBase extends BaseStream {
}
