package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

/*
 * Produces a compressed input stream from raw bytes and an optional source stream,
 * either by handing off to a codec stream or by deflating or gzipping the data in memory.
 */
public class CompressedStream
{
    public boolean enabled = true;
    public String method = null;
    public InputStream output = null;

    public InputStream compress(byte[] input1, InputStream input2, boolean forceImmediateOutput) throws IOException
    {
        output = null;
        
        if (forceImmediateOutput)
        {
            return output = new CodecStream2(method, input1, input2);
        }
        
        ByteArrayOutputStream baOutputStream = new ByteArrayOutputStream();

        // Pick deflate or gzip depending on the configured method
        DeflaterOutputStream stream;
        String xorMethod = method;
        if ((xorMethod != null) && xorMethod.equalsIgnoreCase(StringDecoder.decode("", 11358, 7, 77)))
        {
            stream = new DeflaterOutputStream(baOutputStream);
        }
        else
        {
            stream = new GZIPOutputStream(baOutputStream);
        }              

        // Write bytes from the first buffer, if any
        if ((input1 != null) && (input1.length > 0))
        {
            stream.write(input1, 0, input1.length);
        }
    
        // Write the contents of the source stream, if any
        if (input2 != null)
        {
            byte[] buf = new byte[4096];
            int numRead = 0;
            do
            {
                numRead = input2.read(buf, 0, 4096);
                if (numRead > 0)
                {
                    stream.write(buf, 0, numRead);
                }
            }
            while (numRead > 0);
        }
        
        // Finish and close the compressor
        stream.finish();
        stream.flush();
        stream.close();
        
        // Initialize a new input stream with the compressed bytes
        return output = new ByteArrayInputStream(baOutputStream.toByteArray());
    }
}
