// Stand-in for androidx core's OnApplyWindowInsetsListener under a renamed name.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper windowInsets);
}
