/*
 * Holds three long settings, writes them with encode as tag/value varint pairs passed to setBytes,
 * and reads them back from the inherited buffer in mergeFrom; toString reports the buffer length
 * and the fields.
 */
package app.timing;

import format.MessageFormatter;

/*
message RetryPolicy {
  int64 retries = 1; // default = 0
  int64 deadline = 6; // default = -1, a negative value is not encoded
  int64 maxSize = 7; // default = 10
}*/
public class RetryPolicy extends Message2{
    public long deadline=-1;
    public long retries=0;
    public long maxSize=10;
    
    public RetryPolicy(){
        wireType=4L;
    }

    @Override
    public String toString(){
        String head=MessageFormatter.format("", 1003, 3, 116, 
                new StringBuilder().append(StringDecoder.decode("",956,24,98)).append(buffer.length).append(StringDecoder.decode("",980,23,50)).append(deadline));
        String tail=StringDecoder.decode("",1006,22,114)+retries+StringDecoder.decode("",1028,26,69)+maxSize+"";
        return head+tail;
    }

    @Override
    public void mergeFrom(){
        DataStream u=new DataStream(buffer);
        // Only one tag is read per call, so only the first pair in buffer is applied, and an
        // unmatched tag leaves every field unchanged.
        long tag=u.readVarint((int[]) null);
        if(tag==6){//deadline    
          deadline=u.readVarint((int[]) null);
        } else if(tag==1){//retries
            retries=u.readVarint((int[]) null);
        } else if(tag==7){//maxSize  
            maxSize=u.readVarint((int[]) null);
        }
    }
    
    @Override
    public void encode(){
       DataStream u=new DataStream();
        // A deadline of zero is still written, because only negative values are skipped.
        if(deadline>=0){// deadline (6)
            u.writeVarint(6L); 
            u.writeVarint(deadline);
        }
        // A retries value of 0 is omitted, which matches its default.
        if(retries>0){// retries (1)
            u.writeVarint(1L);
            u.writeVarint(retries);
        }
        // The default maxSize of 10 is written too, as tag 7 followed by 10.
        if(maxSize>0){// maxSize (7)
            u.writeVarint(7L);
            u.writeVarint(maxSize);
        }
        setBytes(u.toByteArray());
    }
    
}
