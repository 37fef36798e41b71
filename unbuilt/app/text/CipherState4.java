/*
 * Reader state holding encoding and decoding codecs, a frame buffer, queues of pending requests
 * and responses, a read offset and a seed. Cloning is left to the superclass.
 */
package app.text;

import java.util.Vector;

public class CipherState4 extends BaseReader {

	public ByteCodec encoder = new ByteCodec();
	public ByteCodec decoder = new ByteCodec();
	public FrameBuffer state = new FrameBuffer();
	public Vector pendingRequests = new Vector();
	public Vector pendingResponses = new Vector();
	public int offset = 0;
	/**
	 * Starts as the shared empty byte array rather than null.
	 */
	public byte[] seed = ByteConstants.EMPTY_BYTES;

	public CipherState4() {
	}

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
