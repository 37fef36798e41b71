/*
 * EncodedBlock subtype that adds no members.
 */
package app.text;

public class DefaultRecord extends EncodedBlock {
}
