/*
 * Element with tag 48 holding a header, a payload and an optional flag field. encode writes the
 * flag field only when it is enabled. readBody reads header then payload, peeks at the next byte
 * once to decide whether the flag field follows, and then finishes with readPrefix.
 */
package app.text;

public class FlagPacketCodec extends Element {

  public HeaderCoder header = new HeaderCoder();

  public BaseSpec payloadCoder = new BaseSpec();

  public BaseHeader flagField = new BaseHeader();

  public boolean initialized = false;

  public FlagPacketCodec() {
    version = 48;
  }

  @Override
  public void encode(DataWriter out) {

    DataWriter temp = new DataWriter();

    header.encode(temp);

    payloadCoder.encode(temp);

    if (flagField.enabled) {
      temp.writeLength(flagField.kind, flagField.tag);
    }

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
    endPosition = payloadCoder.readHeader(data, startPosition);
    if (!payloadCoder.complete) {
      return endPosition;
    }

    // The optional field is present when the next tag byte is 2.
    if (!initialized) {
      if (endPosition < data.length) {
        flagField.enabled = (data[endPosition] & 0xff) == 2;
        initialized = true;
      } else {
        return endPosition;
      }
    }

    if (flagField.enabled) {
      startPosition = endPosition;
      endPosition = flagField.readHeader(data, startPosition);
    }

    startPosition = endPosition;
    endPosition = readPrefix(data, startPosition);

    return endPosition;
  }
}
