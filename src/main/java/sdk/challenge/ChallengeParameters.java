/*
 * Mutable holder for an authentication request and a transaction ID passed into a challenge.
 */
package sdk.challenge;

public final class ChallengeParameters {
	public String authRequest;
	public String transactionId;
}
