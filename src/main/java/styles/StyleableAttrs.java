package styles;

import com.alsaree3.R;

/**
 * Attribute arrays for obtainStyledAttributes, sorted by attribute id as it requires.
 */
public final class StyleableAttrs {

    /**
     * 0: android:textAppearance, 1: android:lineHeight, 2: the app's lineHeight.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.lineHeight};

    private StyleableAttrs() {
    }
}
