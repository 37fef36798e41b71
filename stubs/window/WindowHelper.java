// Stand-in for androidx core's WindowCompat under a renamed name; hands on to the served class.
package window;

import android.view.Window;
import androidx.core.view.WindowCompat;

public final class WindowHelper {
    /** With edgeToEdge, the window's content is laid out behind the system bars. */
    public static void setEdgeToEdge(Window window, boolean edgeToEdge) {
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge);
    }
}
