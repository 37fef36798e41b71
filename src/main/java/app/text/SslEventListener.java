/*
 * Callback interface for server certificate checks and status text; the check hands its verdict
 * back by writing into the boolean array result.
 */
package app.text;

public abstract interface SslEventListener
{
  public abstract void fireSSLServerAuthentication(byte[] serverCertificate, String hostname,
                                                   String certAlias, String certType, boolean[] result);
  public abstract void fireSSLStatus(String status);
}
