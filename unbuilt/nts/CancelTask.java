package nts;

import ui.Dialog;

import callback.CancelCallback;

/**
 * Background thread that sends a request over the application's connection
 * and notifies the session's callback that it was cancelled.
 */
public class CancelTask extends Thread {

  /* Outer instance, released when the thread finishes. */
  public final TimerManager this$0;

  /* Dialog finished when the thread finishes. */
  public final Dialog val$dialog;

  /**
   * Creates the thread for the given outer instance and dialog.
   * */
  public CancelTask(TimerManager _this$0, final Dialog $dialog) {
    this$0 = _this$0;
    val$dialog= $dialog;
  }

  @Override
  public void run() {
    try {

      /* Application instance. */
      final App app = App.instance;
      app.prepare();

      /* Connection used to send the request. */
      final Connection connection = app.connection;

      try {
        connection.send(StringDecoder.decode(
          "",
          234, 33, 125
        ));
      } catch (SendFailedException e) {
        App.instance.log(e);
        return;
      }

      /* Reports the failure when the outer state is not valid. */
      if (!TimerManager.isValid(this$0.state)) {
        app.fail(StringDecoder.decode(
          "",
          267, 50, 98
        ));
        return;
      }

      /* Notifies the session's callback, if any, of the cancellation. */
      Handle handle = app.getSession(); handle.getClass();
      try {
        CancelCallback callback = handle.callback;
        if (callback != null)
          callback.cancelled();
      } catch (NullPointerException e) {
        App.instance.log(e.getMessage());
      }
    } finally {
      TimerManager.release(this$0);
      val$dialog.finish();
    }
  }
}
