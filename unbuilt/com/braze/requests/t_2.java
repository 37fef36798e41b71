/*
 * Suspend lambda of arity two that, when run, builds a d_2 from a queued request, seven fields of
 * the captured u_2 request and a listener, then calls c() on it and returns k_2.a. invoke goes
 * through create, so each run uses a new instance holding the same three captured values.
 */
package com.braze.requests;

import com.google.android.gms.internal.measurement.m4;

import pc.k_2;

public final class t_2 extends uc.h_2 implements bd.o_2 {
    public final u_2 a;
    public final com.braze.requests.framework.h_2 b;
    public final com.braze.requests.framework.c_2 c;

    public t_2(u_2 request, com.braze.requests.framework.h_2 queuedRequest, com.braze.requests.framework.c_2 listener, sc.c_2 completion) {
        super(2, completion);
        a = request;
        b = queuedRequest;
        c = listener;
    }

    @Override
    public final sc.c_2 create(Object value, sc.c_2 completion) {
        return new t_2(a, b, c, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((t_2) create((jd.w_2) scope, (sc.c_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tc.a_2 suspended = tc.a_2.COROUTINE_SUSPENDED;
        m4.b0(result);
        u_2 request = a;
        com.braze.requests.framework.h_2 queuedRequest = b;
        com.braze.requests.framework.c_2 listener = c;
        // Argument order follows d_2's constructor, not field order: f comes before d and e.
        new d_2(queuedRequest, request.a, request.b, request.c, request.f, request.d, request.e, request.g, listener).c();
        return k_2.a;
    }
}
