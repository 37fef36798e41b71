// Stand-in for the theme-attribute helper of Material Components under a renamed name (outside
// code, not served under it): q resolves a boolean attribute of the context's theme.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.TypedValue;

public final class g4_2 {
    /** The theme's boolean value of attr, or defaultValue if the theme sets none. */
    public static boolean q(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
