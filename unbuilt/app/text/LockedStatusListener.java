/*
 * Forwards SSL status reports to the owning connection host while holding the host's lock, so
 * these callbacks never run alongside other code synchronized on that lock.
 */
package app.text;

public final class LockedStatusListener extends SslStatusListenerBase {
   public final ConnectionHost owner3;

   public LockedStatusListener(BaseSocket socket, Object context, ConnectionHost owner) {
      super(socket, context);
      this.owner3 = owner;
   }

   @Override
   public void fireSSLStatus(String status) {
      synchronized (this.owner3.lock) {
         this.owner3.fireSSLStatus(status);
      }
   }
}
