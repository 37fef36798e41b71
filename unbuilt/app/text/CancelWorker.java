/*
 * Background thread that checks the mediation adapter is initialized and runs a bridge query. If
 * the outer sink's pending entry is registered, it calls cancelled() on the listener's delegate
 * callback. Every exit path, including early returns and caught exceptions, goes through the
 * finally block, which releases the outer sink and calls finish on the watcher.
 */
package app.text;

import ui.DateOfBirthTextWatcher;

import sdk.challenge.ChallengeCallback;

public class CancelWorker extends Thread {

   public final ChallengeResultSink outer;

   public CancelWorker(ChallengeResultSink rok, DateOfBirthTextWatcher dw) {

      this.outer = rok;

      this.watcher = dw;
   }

   public final DateOfBirthTextWatcher watcher;

   @Override
   public void run() {
      try {
         MediationAdapter adapter = MediationAdapter.INSTANCE;
         adapter.checkInitialized();
         CommandChannel channel = adapter.bridge;

         try {
            channel.query(ChallengeUtils.xorDecode("",234,33,43));
         } catch (CommandException e) {
            MediationAdapter.INSTANCE.reportRuntimeError(e);
            return;
         }

         if (!ChallengeResultSink.isRegistered(this.outer.pending)) {
            adapter.logWarning(ChallengeUtils.xorDecode("",267,50,42));
            return;
         } else {
            ForwardingListener listener = adapter.getListener();

            try {
               ChallengeCallback callback = listener.delegate;
               // A null delegate is skipped quietly. A NullPointerException inside this try, such
               // as one from a null listener, is logged instead of propagating.
               if (callback != null) {
                  callback.cancelled();
               }
            } catch (NullPointerException e) {
               MediationAdapter.INSTANCE.logError(e.getMessage());
               return;
            }

            return;
         }
      } finally {
         ChallengeResultSink.release(this.outer);
         this.watcher.finish();
      }
   }

}
