/*
 * Defers one of three static i_2 calls on a held Banner, chosen by kind, and returns that call's
 * result.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.i_2;
import com.braze.models.Banner;

public final class BannerTask implements Invocable {
    public final Banner banner;
    public final int kind;

    public BannerTask(Banner banner, int kind) {
        this.kind = kind;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls out of the switch to i_2.a, kind 1 goes to i_2.c, and every other value
        // goes to i_2.b.
        switch (this.kind) {
            default: {
                return i_2.b(this.banner);
            }
            case 1: {
                return i_2.c(this.banner);
            }
            case 0: 
        }
        return i_2.a(this.banner);
    }
}
