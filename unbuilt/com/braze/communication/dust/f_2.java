/*
 * Suspend lambda of arity two that opens a connection to its stored URL asking for an event
 * stream, connects it and returns the open URLConnection. create and invoke both build a fresh
 * instance carrying the same URL, and invoke runs its body directly.
 */
package com.braze.communication.dust;

import bd.o_2;

import com.google.android.gms.internal.measurement.m4;

import java.net.URL;
import java.net.URLConnection;

import jd.w_2;

import pc.k_2;

public final class f_2 extends uc.h_2 implements o_2 {
    public final String a;

    public f_2(String url, sc.c_2 completion) {
        super(2, completion);
        a = url;
    }

    @Override
    public final sc.c_2 create(Object value, sc.c_2 completion) {
        return new f_2(a, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        w_2 coroutineScope = (w_2) scope;
        sc.c_2 completion = (sc.c_2) continuation;
        return new f_2(a, completion).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            tc.a_2 suspended = tc.a_2.COROUTINE_SUSPENDED;
            m4.b0(result);
            URLConnection openConnection = new URL(a).openConnection();
            openConnection.setRequestProperty("Accept", "text/event-stream");
            // Input is enabled so the response body can be read from the returned connection.
            openConnection.setDoInput(true);
            openConnection.connect();
            return openConnection;
        } catch (Throwable thrown) {
            // Any failure, including a malformed URL or an IOException from connect, is rethrown
            // as is instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
