// Stand-in for Firebase's data-transport registrar. The transport sends analytics to Google's
// servers, which this build does not rebuild: each factory says so when asked for a transport.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static Object a(ComponentContainer registrar) {
        throw new UnsupportedOperationException("Firebase data transport is not part of this build");
    }

    public static Object b(ComponentContainer registrar) {
        return a(registrar);
    }

    public static Object c(ComponentContainer registrar) {
        return a(registrar);
    }
}
