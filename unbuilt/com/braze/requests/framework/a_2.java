/*
 * Orders h_2 items ascending by their Long field b, and identical references, including two nulls,
 * compare equal without calling compareTo.
 */
package com.braze.requests.framework;

import java.util.Comparator;

public final class a_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        Long l = ((h_2) lhs).b;
        Long l2 = ((h_2) rhs).b;
        if (l == l2) {
            return 0;
        }
        return ((Comparable) l).compareTo((Object) l2);
    }
}
