package text.appearance;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.alsaree3.R;
import com.google.android.material.resources.MaterialAttributes;

import styles.StyleableAttrs;

public final class AutoLineHeightTextView extends AppCompatTextView {

    public AutoLineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Returns the first non-negative dimension among the given indices, following theme attribute references.
    public static int resolveAttribute(Context context, TypedArray a, int... attributes) {
        int value = -1;
        // When no index gives a size, or none are passed, the initial -1 is returned.
        for (int i = 0; i < attributes.length && value < 0; i++) {
            int attributeResId = attributes[i];
            TypedValue out = new TypedValue();
            // A theme attribute reference is resolved against the current theme, because the typed
            // array holds only the reference.
            if (a.getValue(attributeResId, out) && out.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray themeValues = context.getTheme().obtainStyledAttributes(new int[]{out.data});
                value = themeValues.getDimensionPixelSize(0, -1);
                themeValues.recycle();
            } else {
                value = a.getDimensionPixelSize(attributeResId, -1);
            }
        }
        return value;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, StyleableAttrs.textAppearanceAttrs);
            // Indices 1 and 2 of the text appearance attributes are tried in that order.
            int lineHeight = resolveAttribute(getContext(), appearance, 1, 2);
            appearance.recycle();
            // A negative result means neither attribute gave a size, so the existing line height
            // is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
