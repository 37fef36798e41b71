// Stand-in for androidx core's ViewCompat under a renamed name: c installs a window-insets listener.
package q0;

import android.view.View;
import androidx.core.view.ViewCompat;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

public final class k0_2 {
    public static void c(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view,
                (v, insets) -> listener.applyInsets(v, new WindowInsetsWrapper(insets)).impl.insets);
    }
}
