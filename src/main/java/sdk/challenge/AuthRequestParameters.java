/*
 * Read-only access to an authentication request string and its SDK transaction ID.
 */
package sdk.challenge;

public interface AuthRequestParameters {
	public String getAuthRequest();
	public String getSDKTransactionID();
}
