// Stand-in for Material Components' theme-attribute helper: the served Material AAR's resources use
// tags that Debian's aapt can't read, so its classes are not on this build's path.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttributes {
    /** The theme's boolean value of attr, or defaultValue if the theme sets none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
