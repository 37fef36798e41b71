/*
 * Receives raw inbound and outbound data packets, log messages, SSL status text and
 * server-certificate authentication events.
 */
package sdk.challenge;

public interface TraceListener {

	void fireDataPacketIn(byte [] data);

	void fireDataPacketOut(byte [] data);

	void fireLog(int priority, String tag, String msg);

	void fireSSLServerAuthentication(byte [] cert, String url, String ip, String cn, boolean [] trusted);

	void fireSSLStatus(String msg);
}
