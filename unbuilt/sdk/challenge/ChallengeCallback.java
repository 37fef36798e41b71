/*
 * Receives a challenge's outcome as cancellation, completion, a protocol or runtime error event,
 * or a timeout, through the callbacks below.
 */
package sdk.challenge;

import events.CompletionEvent;
import events.ProtocolErrorEvent;
import events.RuntimeErrorEvent;

public interface ChallengeCallback {

	void cancelled();

	void completed(CompletionEvent completionEvent);

	void protocolError(ProtocolErrorEvent protocolErrorEvent);

	void runtimeError(RuntimeErrorEvent runtimeErrorEvent);

	void timedout();
}
