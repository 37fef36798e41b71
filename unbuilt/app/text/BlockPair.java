/*
 * Pairs two DataBuffer fields, each created fresh per instance.
 */
package app.text;

public class BlockPair
{
     public DataBuffer first = new DataBuffer();
     public DataBuffer second = new DataBuffer();
}
