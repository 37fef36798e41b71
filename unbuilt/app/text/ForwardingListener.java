/*
 * Wraps another c_2 listener and passes each callback on to it when the delegate is set. A
 * NullPointerException thrown while forwarding is caught, and its message is logged through
 * MediationAdapter.handler instead of propagating. protocolError, runtimeError and timedout also
 * log an encoded message with the error details before forwarding; cancelled and completed forward
 * without logging.
 */
package app.text;

import sdk.challenge.c_2;

import xa.a_2;
import xa.d_2;

public class ForwardingListener implements c_2 {
   public c_2 delegate;

   @Override
   public void cancelled() {
      try {
         if (this.delegate != null) {
            this.delegate.cancelled();
         }
      } catch (NullPointerException e) {
         MediationAdapter.handler.logError(e.getMessage());
      }

   }

   @Override
   public void completed(a_2 result) {
      DebugFlags.dummy(1);

      try {
         if (this.delegate != null) {
            this.delegate.completed(result);
         }
      } catch (NullPointerException e) {
         MediationAdapter.handler.logError(e.getMessage());
      }

   }

   @Override
   public void protocolError(xa.c_2 error) {
      // If error is null, this call throws outside the try block, so the exception reaches the
      // caller.
      MediationAdapter.handler.logError(StringDecoder.xorDecode("", 8, 15, 115) + error.getErrorMessage());

      try {
         if (this.delegate != null) {
            this.delegate.protocolError(error);
         }
      } catch (NullPointerException e) {
         MediationAdapter.handler.logError(e.getMessage());
      }

   }

   @Override
   public void runtimeError(d_2 error) {
      MediationAdapter.handler.logError(StringDecoder.xorDecode("", 23, 13, 77) + error.getErrorCode() + "" + error.getErrorMessage());

      try {
         if (this.delegate != null) {
            this.delegate.runtimeError(error);
         }
      } catch (NullPointerException e) {
         MediationAdapter.handler.logError(e.getMessage());
      }

   }

   @Override
   public void timedout() {
      MediationAdapter.handler.logError(StringDecoder.xorDecode("", 0, 8, 87));

      try {
         if (this.delegate != null) {
            this.delegate.timedout();
         }
      } catch (NullPointerException e) {
         MediationAdapter.handler.logError(e.getMessage());
      }

   }

   public ForwardingListener(c_2 delegate) {
      this.delegate = delegate;
   }
}
