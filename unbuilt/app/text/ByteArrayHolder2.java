/*
 * HMAC variant that passes a fixed decoded parameter and the caller's key to AbstractHmac.
 */
package app.text;

public class ByteArrayHolder2 extends AbstractHmac {

  public ByteArrayHolder2(byte[] key) throws CryptoException {
    super(ByteArrayUtils.decode(0, 4, 93), key);
  }
}
