/*
 * Runs a challenge on a parent Activity with parameters, callback and timeout, exposes request
 * parameters, and closes.
 */
package sdk.challenge;

import android.app.Activity;

public interface ChallengeHandler {

	void close();
	void doChallenge(Activity parentActivity, ChallengeParameters parms, ChallengeCallback callBack, int timeout);
	AuthRequestParameters getAuthenticationRequestParameters();
}
