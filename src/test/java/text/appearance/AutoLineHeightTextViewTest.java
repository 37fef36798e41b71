package text.appearance;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import com.zentero.mobile.connect.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoLineHeightTextViewTest {
    private static int lineHeightAfter(Context context, int style) {
        AutoLineHeightTextView view = new AutoLineHeightTextView(context, null, 0);
        view.setTextAppearance(context, style);
        return view.getLineHeight();
    }

    @Test
    public void lineHeightComesFromTheTextAppearance() {
        Context context = RuntimeEnvironment.getApplication();
        // android:lineHeight is tried before the app's lineHeight.
        assertEquals(30, lineHeightAfter(context, R.style.TestTextAppearance_LineHeight));
        assertEquals(26, lineHeightAfter(context, R.style.TestTextAppearance_AppLineHeight));
    }

    @Test
    public void themeCanTurnItOff() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.TestTheme_LineHeightOff);
        int before = new AutoLineHeightTextView(context, null, 0).getLineHeight();
        assertEquals(before, lineHeightAfter(context, R.style.TestTextAppearance_LineHeight));
    }
}
