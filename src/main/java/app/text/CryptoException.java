package app.text;

public class CryptoException extends Exception {
  /**
   * Create a new exception with the specified message.
   */
  public CryptoException(String msg) {
    super(msg);
  }
}
