/*
 * Builds an AbstractHmac from the key bytes and a name produced by
 * ByteArrayUtils.decodeSessionName.
 */
package app.text;

public class SessionKey extends AbstractHmac {
   public SessionKey(byte[] keyBytes) throws CryptoException {
      super(ByteArrayUtils.decodeSessionName(0, 7, 41), keyBytes);
   }
}
