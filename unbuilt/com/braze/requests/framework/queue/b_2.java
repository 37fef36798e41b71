/*
 * Uses the same ordering as the framework comparator: h_2 items ascend by Long field b, e.g. 5
 * before 9, and identical references or two nulls return 0.
 */
package com.braze.requests.framework.queue;

import java.util.Comparator;

public final class b_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        Long l = ((com.braze.requests.framework.h_2) lhs).b;
        Long l2 = ((com.braze.requests.framework.h_2) rhs).b;
        if (l == l2) {
            return 0;
        }
        return ((Comparable) l).compareTo((Object) l2);
    }
}
