// Stand-in for a renamed androidx core ViewCompat piece: its static per-view map.
package q0;

import java.util.WeakHashMap;

public final class s0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
