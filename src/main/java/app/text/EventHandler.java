package app.text;

public interface EventHandler {
  public void onCount(long progress,int max);

  /**
   * Reports a message to the user.
   * @param type The type of message.
   * @param message  The description of the message.
   */
  public void onMessage(int type, String message);
}
