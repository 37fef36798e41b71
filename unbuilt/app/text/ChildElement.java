/*
 * Composite element with tag 48. It holds a header, one optional middle part chosen by
 * header.kind, then tag and payload parts. encode writes the parts into a temporary writer and
 * emits them as one wrapped unit. readBody reads them back in the same order and stops at the
 * first incomplete part, returning the position reached so far. Header kinds other than 0 and 2
 * have no middle part.
 */
package app.text;

public class ChildElement extends Element {

  public Header2 header = new Header2();

  public HandshakeProtocol literalCoder = new HandshakeProtocol();

  public ApplicationDataProtocol lengthCoder = new ApplicationDataProtocol();

  public CipherBase tagCoder = new CipherBase();

  public PayloadCoder payloadCoder = new PayloadCoder();

  public ChildElement() {
    version = 48;
  }

  @Override
  public void encode(DataWriter out) {

    // Parts go into a separate writer so the finished body can be wrapped with this element's tag
    // before it reaches out.
    DataWriter temp = new DataWriter();

    temp.writeLength(header.kind, header.tag);

    if (header.kind == 0) {
      literalCoder.encode(temp);
    } else if (header.kind == 2) {
      temp.writeBytes(lengthCoder.buffer, lengthCoder.version);
    }

    tagCoder.encode(temp);

    temp.writeBytes(payloadCoder.buffer, payloadCoder.version);

    temp.tag = version;
    out.writeRaw(temp.encode());
  }

  @Override
  public int readBody(byte[] data, int position) {
    int startPosition, endPosition;

    startPosition = position;
    endPosition = header.readHeader(data, startPosition);
    if (!header.complete) {
      return endPosition;
    }

    startPosition = endPosition;
    if (header.kind == 0) {
      endPosition = literalCoder.readHeader(data, startPosition);
      if (!literalCoder.complete) {
        return endPosition;
      }
    } else if (header.kind == 2) {
      endPosition = lengthCoder.readHeader(data, startPosition);
      if (!lengthCoder.complete) {
        return endPosition;
      }
    }

    startPosition = endPosition;
    endPosition = tagCoder.readHeader(data, startPosition);
    if (!tagCoder.complete) {
      return endPosition;
    }

    startPosition = endPosition;
    endPosition = payloadCoder.readHeader(data, startPosition);
    if (!payloadCoder.complete) {
      return endPosition;
    }

    startPosition = endPosition;
    // Only after every part is complete does readPrefix run on the remaining data.
    endPosition = readPrefix(data, startPosition);

    return endPosition;
  }
}
