package com.braze.communication.dust;

public final class b_2 extends uc.c_2 {
    public h_2 a;
    public Object b;
    public int d;
    public final h_2 c;

    public b_2(h_2 owner, uc.c_2 completion) {
        super(completion);
        c = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed result, then re-enters c.a with this same frame.
        b = result;
        // Sets the sign bit of the label so the resumed call is recognised.
        d |= 0x80000000;
        return c.a(this);
    }
}
