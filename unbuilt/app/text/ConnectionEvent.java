/*
 * Holds one pending connection event in public fields and, when dispatch runs, hands it to the
 * matching ConnectionHost method while holding the host's shared lock. A caller fills eventCode
 * and the fields that code reads, then dispatch reads and clears the code, calls the host and
 * notifies every thread waiting on the lock. Codes other than 2 to 8 reach no host call but still
 * notify.
 */
package app.text;

public class ConnectionEvent
{
    public int                eventCode;
    public String             status;
    public boolean[]          accepted;
    public byte[]             encodedCertificate;
    public String             host;
    public String             issuer;
    public ConnectionHost     client;
    /**
     * Set from client.normalizeLimit, so events built for the same host share one monitor.
     */
    public Object             lock;
    public String             destination;
    public ParseException     session;
    public Object             token;
    public Object             extra;

    public ConnectionEvent(ConnectionHost client)
    {
        this.client = client;
        this.lock   = client.normalizeLimit;
    }

    // Runs the pending event once, then wakes up any thread waiting on the lock
    public void dispatch()
    {
        synchronized(lock)
        {
            // Clearing the code first makes a repeated dispatch without a new code only notify.
            int event  = eventCode;
            eventCode  = 0;
            switch(event)
            {
             case 2:
                     client.fireSSLStatus(status);
                     break;
             case 3:
                     // Any element the host sets in accepted is visible to whoever holds this
                     // array.
                     client.fireSSLServerAuthentication(encodedCertificate, host, issuer, status, accepted);
                     break;
             case 4:
                     client.handleSessionReady(session);
                     break;
             case 5:
                     client.handleSessionEnded(session);
                     break;
             case 6:
                     // Ignore results that belong to a request which is no longer the active one
                     if (client.activeRequest.requestToken != token)
                         break;
                     // Either branch still reaches completeRequest below.
                     if (session != null)
                     {
                         client.applySession(session);
                         client.showStatus(StringCipher.decode("",
                                 5507, 22, 43), client.statusView);
                     }
                     else
                     {
                         client.showStatus(StringCipher.decode("",
                                 5529, 23, 108), client.statusView);
                     }
                     client.completeRequest(session, token, extra, true);
                     break;
             case 7:
                     client.handleRedirect(destination, session);
                     break;                     
             case 8:
                     client.handleSessionFailed(session);
                     break;
            }
            // Waiters resume only after dispatch leaves the synchronized block.
            lock.notifyAll();
        }
    }
}
