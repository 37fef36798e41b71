/*
 * Holds request and response buffers, a request stream reference and two entry-list streams that
 * both start null.
 */
package app.text;

public class Session
{
  public ServiceRef requestStreamRef = new ServiceRef();
  public AsnElement requestBuffer = new AsnElement();
  public EntryList requestStream = null;
  public AsnElement responseBuffer = new AsnElement();
  public EntryList responseStream;
  
  public Session()
  {
    boolean bool = Config.isSpecialOs;
    this.responseStream = null;
  }
}
