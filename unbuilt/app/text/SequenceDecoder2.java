/*
 * Walks a buffer of tagged, nested elements in a fixed order and fills the shared SequenceState
 * with a tag-chosen table or node list, nested nodes, algorithm, parameters and optional
 * extensions, then decodes the trailer. The buffer holds the read position and the open nesting
 * levels, so each step relies on the one before it having consumed exactly its own element.
 */
package app.text;

import ha.PathJoiner;

import java.util.Vector;

/**
 * Decoder for sequence structures
 */
public class SequenceDecoder2
{
    // Decoder state / content
    public SequenceState state = new SequenceState();
    // Trailing element
    public AsnElement trailer = new AsnElement();

    public SequenceDecoder2()
    {
        boolean isSpecial = Config.isSpecialOs;
    }

    /**
     * Parse sequence
     * @param buffer Data buffer
     * @param typeCode Type code
     */
    public void parse(BufferWrapper buffer, int typeCode)
    {
        int symbolType;
        final int construct = 0x30;

        buffer.append(typeCode);

        SequenceState state = this.state;
        buffer.append(construct);

        // Skip an optional leading integer
        if (buffer.readUnsignedByte2() == 2)
        {
            buffer.readInt();
        } // if
        symbolType = buffer.readUnsignedByte2();
        buffer.append(symbolType);
        // Tag 160 (0xA0) selects a symbol table and 161 (0xA1) a node list, each replacing any
        // earlier value in state; any other tag raises a ParseException that includes the tag.
        if (symbolType == 160)
        {
            state.table = new SymbolTable();
            state.table.writeTable(buffer, construct);
        }
        else // Type 0xA1 - List of nodes
        if (symbolType == 161)
        {
            state.nodes = new Vector();
            TlvNode.parseAll(buffer, state.nodes);
        }
        else
        {
            throw new ParseException(null, 0x1BE, PathJoiner.join(new StringBuilder(), StringDecoder.xorDecode("", 0x47E, 0x1F, 0x1D), symbolType));
        } // if
        buffer.pop();

        // Get nested data
        TlvNode.parseAll(buffer, state.nested);

        state.algorithm.decode(buffer, construct);
        buffer.readString2();
        buffer.append(construct);
        Strings.validateString(buffer.readString2());
        Strings.validateString(buffer.readString2());
        buffer.validate();

        state.parameters.decode(buffer);
        // Until the buffer is exhausted, elements with tag 3 are skipped and a construct-tagged
        // element fills extensions; a later such element replaces the earlier list.
        while (buffer.hasRemaining())
        {
            symbolType = buffer.readUnsignedByte2();
            if (symbolType == 3)
            {
                // Skipped element
                buffer.readPayload();
            }
            else if (symbolType == construct)
            {
                state.extensions = new Vector();
                Entry.parse(buffer, construct, state.extensions);
            }
            else
            {
                throw new ParseException(null, 0x1BE, PathJoiner.join(new StringBuilder(), StringDecoder.xorDecode("", 0x49D, 0x2B, 0x37), symbolType));
            } // if
        } // while
        buffer.validate();

        // After the trailer is decoded, one more payload is read and discarded before the final
        // pop.
        this.trailer.decode(buffer, construct);
        buffer.readPayload();

        buffer.pop();
    } // parse()

} // class SequenceDecoder2
