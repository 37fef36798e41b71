/*
 * Record of type 13 holding one variable-length long checksum, which compute reads from its data
 * and flush writes back.
 */
package app.text;

public class ChecksumRecord2 extends BaseRecord
{
    public long checksum = -1;

    public ChecksumRecord2()
    {
        type = 13;
    }

    @Override
    public String toString()
    {
        String r = "";
        
        r += StringDecoder.decode( "", 1160, 25, 39 ) + data.length + StringDecoder.decode( "", 1185, 10, 4 ) + checksum;
        
        return r;
    }

    @Override
    public void compute()
    {
        // Decodes the leading variable-length long of data.
        checksum = new ByteSink( data ).readVarLong( (int[]) null );
    }

    @Override
    public void flush()
    {
        ByteSink bs = new ByteSink();
        bs.writeVarLong( checksum );
        
        // Replaces data with just the encoded checksum.
        setData( bs.toByteArray() );
    }
}
