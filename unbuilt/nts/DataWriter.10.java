package nts;

public class DataWriter
{
    public byte[] buffer = Buffers.DEFAULT_BUFFER;

    /**
     * Locates the bounds of the tag-length-value element that starts at {@code pos}.
     * Fills in the tag, the start and end of its value, and the start and end of
     * the whole element. Returns false if the element does not end before {@code end}.
     */
    public final boolean findElementEnd(
    	int pos,
    	int end,
    	int[] tag,
    	int[] valueStart,
    	int[] valueEnd,
    	int[] startPos,
    	int[] endPos)
    {
    	startPos[0] = pos;
    	if (pos < 0 || end - pos < 2)
    	{
    		return false;
    	}
    	int tagByte = tag[0] = buffer[pos] & 0xff;
    	int p = pos + 2;
    	byte lenByte = buffer[pos + 1];
    	int len = lenByte & 0xff;

    	// End-of-contents marker
    	if (tagByte == 0 && len == 0)
    	{
    		valueStart[0] = p;
    		valueEnd[0] = p;
    		endPos[0] = p;
    		return true;
    	}

    	// Determine length
    	boolean indefinite;
    	if ((lenByte & 0x80) > 0)
    	{
    		byte count = (byte) (lenByte & 0x7f);

    		if (count > 4)
    		{
    			throw new ParseException(null, 446,
    					StringDecoder.decode("", 449, 15, 120));
    		}

    		len = 0;
    		if (count == 0)
    		{
    			indefinite = true;
    		}
    		else
    		{
    			if (count > end - p)
    			{
    				return false;
    			}
    			for (int i = 0; i < count; i++, p++)
    			{
    				len = len << 8 | buffer[p] & 0xff;
    			}
    			indefinite = false;
    		}
    	}
    	else // Short
    	{
    		indefinite = false;
    	}

    	if (len < 0)
    	{
    		throw new ParseException(null, 446,
    				StringDecoder.decode("", 464, 15, 109));
    	}

    	valueStart[0] = p;
    	if (indefinite)
    	{
    		// Constructed: walk the children until an end-of-contents element
    		if ((tag[0] & 0x20) == 32)
    		{
    			int[] childTag = { 0 };
    			int[] childValueStart = { 0 };
    			int[] childValueEnd = { 0 };
    			int[] childStart = { 0 };
    			int[] childEnd = { 0 };
    			for (; p < end && findElementEnd(p, end, childTag, childValueStart, childValueEnd, childStart, childEnd); p = childEnd[0])
    			{
    				if (childTag[0] == 0)
    				{
    					int e = childEnd[0];
    					if (e - childStart[0] == 2)
    					{
    						valueEnd[0] = e - 2;
    						endPos[0] = childEnd[0];
    						return true;
    					}
    				}
    			}
    			return false;
    		}

    		// Primitive: scan for the two terminating bytes
    		int next;
    		for (; p < end - 1; p = next)
    		{
    			byte b1 = buffer[p];
    			next = p + 1;
    			byte b2 = buffer[next];

    			if (b1 == 0 && b2 == 0)
    			{
    				valueEnd[0] = p;
    				endPos[0] = p + 2;
    				return true;
    			}
    		}
    		return false;
    	}

    	// Definite length
    	if (len <= end - p)
    	{
    		int valueEndPos = p + len;
    		valueEnd[0] = valueEndPos;
    		endPos[0] = valueEndPos;
    		return true;
    	}
    	return false;
    }
}
