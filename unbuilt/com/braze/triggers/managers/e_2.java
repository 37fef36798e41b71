/*
 * Suspend function of one argument that hands the captured trigger data to actions.a:
 * triggerInfo's fields a and c, the event and the long d. create copies all four captured values
 * onto a new completion, and invoke runs that copy's body directly and returns k_2.a.
 */
package com.braze.triggers.managers;

import com.google.android.gms.internal.measurement.m4;

import kotlin.jvm.functions.Function1;

import pc.k_2;

public final class e_2 extends uc.h_2 implements Function1 {
    public final com.braze.triggers.actions.a_2 a;
    public final f_2 b;
    public final com.braze.triggers.events.b_2 c;
    public final long d;

    public e_2(com.braze.triggers.actions.a_2 actions, f_2 triggerInfo, com.braze.triggers.events.b_2 event, long openTimeSeconds, sc.c_2 completion) {
        // Arity 1 matches Function1, whose only argument is the continuation.
        super(1, completion);
        a = actions;
        b = triggerInfo;
        c = event;
        d = openTimeSeconds;
    }

    @Override
    public final sc.c_2 create(sc.c_2 completion) {
        return new e_2(a, b, c, d, completion);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation) {
        return ((e_2) create((sc.c_2) continuation)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tc.a_2 suspended = tc.a_2.COROUTINE_SUSPENDED;
        m4.b0(result);
        com.braze.triggers.actions.a_2 actions = a;
        f_2 triggerInfo = b;
        actions.a(triggerInfo.a, triggerInfo.c, c, d);
        return k_2.a;
    }
}
