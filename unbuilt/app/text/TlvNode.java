package app.text;

import ha.PathJoiner;

import java.util.Vector;

/**
 * One tagged entry of a SEQUENCE, parsed from a BufferWrapper.
 * Only the constructed tags (0xA0, 0xA3, 0xA4, 0xA5) keep a field; the other tags are read and passed on.
 */
public class TlvNode {

  public StaticInitHelper first = null;        // set for tag 0xA0
  public ConfigHolder second = null;           // set for tag 0xA3
  public PassThroughCodec nested = null;       // set for tag 0xA4, decoded by the helper
  public ProviderConfig tail = null;           // set for tag 0xA5, with optional 0xA0 inner

  public TlvNode() {
  }

  /**
   * Parses one tagged entry from the BufferWrapper.
   * @param in
   */
  public void parse(BufferWrapper in) {
    int consume;
    consume = in.readUnsignedByte2();
    switch (consume) {
      case 136:
        in.toDottedString();
        break;

      case 134:
        byte[] bytes;
        bytes = in.readString2();
        Strings.consume(bytes);
        break;

      case 135:
        bytes = in.readString2();
        Strings.consume(bytes);
        break;

      case 129:
        bytes = in.readString2();
        Strings.consume(bytes);
        break;

      case 130:
        bytes = in.readString2();
        Strings.consume(bytes);
        break;

      case 160:
        first = new StaticInitHelper();
        in.append(consume);
        in.toDottedString();
        in.readBytes(in.arcCount());
        in.pop();
        break;

      case 163:
        second = new ConfigHolder();
        in.append(consume);
        in.readBytes(in.arcCount());
        if (in.hasRemaining() && 0x30 == (consume = in.readUnsignedByte2())) {
          in.readBytes(in.arcCount());
        }
        if (in.hasRemaining() && 0x31 == (consume = in.readUnsignedByte2())) {
          in.readBytes(in.arcCount());
        }
        in.pop();
        break;

      case 164:
        in.append(consume);
        nested = new PassThroughCodec();
        nested.decode(in);
        in.pop();
        break;

      case 165:
        tail = new ProviderConfig();
        in.append(consume);
        if (0xA0 == (consume = in.readUnsignedByte2())) {
          in.readBytes(in.arcCount());
        }
        in.readBytes(in.arcCount());
        in.pop();
        break;

      default:
        throw new ParseException(null, 446,
            PathJoiner.concat(new StringBuilder(),
                StringDecoder.decode("", 1275, 28, 20), consume));
    }
  }

  public static void parseAll(BufferWrapper sSlBuffer, Vector<TlvNode> list) {
    TlvNode sslTaggedOtherName;
    sSlBuffer.append(48);
    while (sSlBuffer.hasRemaining()) {
      sslTaggedOtherName = new TlvNode();
      sslTaggedOtherName.parse(sSlBuffer);
      list.add(sslTaggedOtherName);
    }
    sSlBuffer.pop();
  }
}
