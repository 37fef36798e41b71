// Stand-in for a renamed Firebase Messaging component; MixedDispatcher only takes it as a
// constructor argument.
package com.google.firebase.messaging;

public final class u_2 {
}
