/*
 * Holds per-stream state for sending and receiving data. Incoming blocks go through a send window,
 * whose output is returned. Outgoing bytes are copied into a chunk buffer, up to the amount that
 * availableBytes allows. That amount is the smallest of the stream's throttle, the connection's
 * flow and congestion headroom, and a fixed 1 MiB per-stream cap, less whatever is already
 * buffered. The constructor chooses the throttle limit from the connection settings, using the
 * stream type and which side the connection is on.
 */
package app.text;

import java.util.Hashtable;
import java.util.Vector;

public class Http2Stream extends BaseReader
{
    public boolean resetReceived = false;
    public long windowOffset = 0L;
    /**
     * Running total of bytes accepted by writeData; availableBytes subtracts it from the 1 MiB
     * cap.
     */
    public int bytesWritten = 0;
    public Hashtable attributes = new Hashtable();
    /**
     * Holds DataBlock elements whose payload lengths count as pending bytes in availableBytes.
     */
    public Vector pendingFrames = new Vector();
    public ChunkBuffer buffer = new ChunkBuffer();
    public boolean resetSent = false;
    public boolean dataPending = false;
    public int lastWriteLength = 0;
    public boolean inputFinished = false;
    public int streamType = 0;
    public long streamId = 0L;
    
    public ChainedThrottle flow = null;
    public boolean lastFrame = false;
    
    public VerboseLogger connection;

    public long deadline = 0L;
    public boolean endOfStream = false;
    public SendWindow window = new SendWindow();
    
    /**
     * Stream id 5 gives type 5 & 3 = 1. Types 0 and 1 use primaryLimit when the type matches the
     * connection side (type 0 on the client side, type 1 on the server side) and secondaryLimit
     * otherwise. Types 2 and 3 keep defaultLimit.
     */
    public Http2Stream(VerboseLogger connection, long streamId)
    {
        ConnectionSettings2 settings;
        
        // the two low bits of the id give the stream type
        this.streamType = (int)(streamId & 0x03);
        this.streamId = streamId;
        this.connection = connection;
        settings = connection.getContext().getSettings();
        
        long limit = settings.defaultLimit;
        if (streamType == 0 || 1 == streamType)
        {
            if (streamType == 0 && connection.isClientSide() ||
                streamType == 1 && !connection.isClientSide())
            {
                limit = settings.primaryLimit;
            } 
            else
            {
                limit = settings.secondaryLimit;
            }
        } 
        
        flow = new ChainedThrottle(connection, this.streamId, connection.getMaxChunk(), connection.getRetryCount(), limit);
    }

    /**
     * Reports true when the chunk buffer holds bytes or any frame is queued, even if no bytes were
     * written.
     */
    public boolean hasBufferedData()
    {
        return (buffer.size > 0 || pendingFrames.size() > 0);
    }      
    
    /**
     * Sets dataPending and lastFrame before reserving. Capacity is 0 when the block carries no
     * limit. A reserve result of -1 or 1 is logged, and other codes are not; window.output is
     * returned in every case.
     */
    public byte[] receiveFrame(DataBlock block)
    {
        dataPending = true;
        lastFrame = block.isFinal();
        
        int code;
        long capacity;
        
        capacity = block.hasLimit() ? block.limit : 0L;
        if (-1 != (code = window.reserve(capacity, block.payload)))
        {
            if (1 == code)
            {
                connection.logMessage(
                ChallengeUtils.xorDecode("", 0x0060, 0x002F, 0x0066) + block.offset +
                ChallengeUtils.xorDecode("", 0x008F, 0x000A, 0x0079) + capacity +
                ChallengeUtils.xorDecode("", 0x0099, 0x0013, 0x0075) + window.remaining);
            }
        } 
        else
        {
            connection.logMessage(
            ChallengeUtils.xorDecode("", 0x0016, 0x002D, 0x000D) + block.offset +
            ChallengeUtils.xorDecode("", 0x0043, 0x000A, 0x007A) + capacity +
            ChallengeUtils.xorDecode("", 0x004D, 0x0013, 0x001A) + window.remaining);
        }
 
        return window.output;
    }

    /**
     * Rejects writes after input finished or a reset was received, and rejects writes on types 2
     * and 3 unless the connection uses buffered writes. Otherwise it copies at most availableBytes
     * bytes.
     */
    public int writeData(byte[] bytes, int offset, int length, boolean finalFrame)
    {
        ChunkBuffer target;
        ChunkBuffer.Chunk chunk;
        BufferChain queue;
        BufferChain.Node head;
        
        if (inputFinished)
        {
            throw new ProtocolException(
                null, 1003, ChallengeUtils.xorDecode("", 0x00AC, 0x001F, 0x007B));
        } 
        else if (resetReceived)
        {
            throw new ProtocolException(
                null, 1003, ChallengeUtils.xorDecode("", 0x00CB, 0x0025, 0x002F));
        } 
        
        switch(streamType)
        {
            case 2:
                if (!connection.bufferedWrite)
                {
                    throw new ProtocolException(
                        null, 1003, ChallengeUtils.xorDecode("", 0x00F0, 0x003F, 0x0043));
                }
                break;
                
            case 3:
                if (!connection.bufferedWrite)
                {
                    throw new ProtocolException(
                        null, 1003, ChallengeUtils.xorDecode("", 0x012F, 0x003F, 0x001F));
                }
                break;

            default:
        }
        
        lastWriteLength = (int)Math.min(length, availableBytes());
        if (lastWriteLength > 0)
        {
            target = buffer;
            chunk = target.new Chunk();
            chunk.data = new byte[lastWriteLength];
            System.arraycopy(bytes, offset, chunk.data, 0, lastWriteLength);
            queue = target.chain;
            head = queue.first;
            // An empty chain makes the new node both first and last. Otherwise the chunk goes to
            // the chain's insert together with the current head.
            if (head == null)
            {
                queue.first = queue.last = queue.new Node(chunk);
            }
            else
            {
                queue.insert(head, chunk);
            }
            target.size += lastWriteLength;
        }

        bytesWritten += lastWriteLength;  
        
        // Length 1000 with 600 available: 600 bytes stay buffered and counted, then code 135 is
        // thrown. In that case dataPending and endOfStream are not updated.
        if (lastWriteLength < length)
        {
            // resetSent is set only when the connection has no retries left.
            resetSent = (0 == connection.retryCount);
            throw new ProtocolException(
                null, 135, ChallengeUtils.xorDecode("", 0x0000, 0x0016, 0x0000));
        }
        
        dataPending = true;
        endOfStream = finalFrame; 
        
        return lastWriteLength;
    }

    /**
     * Local 5000, connection window 3000, congestion 4000 gives maxBuffer 3000. With 1000 pending
     * that leaves 2000; if only 1000 bytes remain under the cap, the result is 1000. Negative
     * results become 0.
     */
    public long availableBytes()
    {
        long result, local, remote, maxBuffer;
        int pendingBytes;

        local = flow.available();
        remote = 1048576 - bytesWritten;        // 1 MiB limit
        // Before the connection is established maxBuffer is 0, so the result is always 0.
        if (!connection.established)
        {
            maxBuffer = 0L;
        }
        else
        {
            FlowWindow connectionWindow = connection.flowWindow;
            maxBuffer = Math.min(connectionWindow.limit - connectionWindow.consumed, connection.congestion.remaining());
        }
        
        pendingBytes = buffer.size;
        if (pendingFrames.size() > 0)
        {
            for(int i = 0; i < pendingFrames.size(); i++)
            {
                DataBlock f;
                f = (DataBlock)pendingFrames.get(i);
                pendingBytes += f.payload.length;
            }
        }
        
        result = Math.min(Math.min(local, maxBuffer) - pendingBytes, remote);
        return Math.max(result, 0);
    }
    
    /**
     * Leaves connection and flow unset, so they must be assigned before methods that read them are
     * called.
     */
    public Http2Stream()
    {
        connection = null;
    }
}
