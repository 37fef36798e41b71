/*
 * Callback interface for log output: a general entry with a category, plus warning and info
 * shortcuts.
 */
package app.text;

public interface LogSink {
  public void fireLog(int i,String message,String category);
  public void logWarning(int i,String message);
  public void logInfo(int i,String message);
}
