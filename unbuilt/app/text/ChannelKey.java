/*
 * Builds an AbstractHmac from the key bytes and a name produced by
 * ByteArrayUtils.decodeChannelName.
 */
package app.text;

public class ChannelKey extends AbstractHmac {
   public ChannelKey(byte[] keyBytes) throws CryptoException {
      super(ByteArrayUtils.decodeChannelName(0, 6, 90), keyBytes);
   }
}
