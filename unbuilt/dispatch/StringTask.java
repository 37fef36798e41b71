/*
 * Routes one String to one of thirty static helpers in manager, model, push and UI classes, chosen
 * by a kind fixed at construction. invoke makes the call and returns its result unchanged. The
 * text is the only argument and is passed as stored, so null or empty strings reach the helper as
 * given. A new kind needs an unused case value, because every unlisted value already means the
 * default call.
 */
package dispatch;

import callback.Invocable;
import com.braze.managers.m_2;
import com.braze.managers.q;
import com.braze.managers.q0_2;
import com.braze.managers.t0_2;
import com.braze.managers.w_2;
import com.braze.models.inappmessage.InAppMessageHtmlBase;
import com.braze.models.inappmessage.b_2;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.models.outgoing.event.a_2;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

public final class StringTask implements Invocable {
    public final String text;
    public final int kind;

    /**
     * Text comes before kind here, the reverse of ActivityTask, which takes kind first.
     */
    public StringTask(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls through to m_2.b, 1 goes to q.b, 2 to q0_2.b, 3 to t0_2.b, 4 to w_2.a, 5 to
        // the banner web view listener and 6 to InAppMessageHtmlBase.n. Kind 7 goes to the in-app
        // b_2.a, 8 to BrazeProperties.d, 9 to 14 to the outgoing-event a_2 and 15 to
        // BrazeInAppMessageManager.X. Kinds 16 to 24 go to the messaging service companion, 25 and
        // 26 to BrazeNotificationActionUtils, 27 to the style factory companion and 28 to
        // BrazeNotificationUtils.D. Any other value goes to BrazeNotificationUtils.i.
        switch (this.kind) {
            default: {
                // Reached by every value outside 0 to 28, for example 29 or -1.
                return BrazeNotificationUtils.i(this.text);
            }
            case 28: {
                return BrazeNotificationUtils.D(this.text);
            }
            case 27: {
                return BrazeNotificationStyleFactory.Companion.n(this.text);
            }
            case 26: {
                return BrazeNotificationActionUtils.j(this.text);
            }
            case 25: {
                return BrazeNotificationActionUtils.k(this.text);
            }
            case 24: {
                return BrazeFirebaseMessagingService.Companion.e(this.text);
            }
            case 23: {
                return BrazeFirebaseMessagingService.Companion.c(this.text);
            }
            case 22: {
                return BrazeFirebaseMessagingService.Companion.h(this.text);
            }
            case 21: {
                return BrazeFirebaseMessagingService.Companion.n(this.text);
            }
            case 20: {
                return BrazeFirebaseMessagingService.Companion.l(this.text);
            }
            case 19: {
                return BrazeFirebaseMessagingService.Companion.f(this.text);
            }
            case 18: {
                return BrazeFirebaseMessagingService.Companion.j(this.text);
            }
            case 17: {
                return BrazeFirebaseMessagingService.Companion.m(this.text);
            }
            case 16: {
                return BrazeFirebaseMessagingService.Companion.o(this.text);
            }
            case 15: {
                return BrazeInAppMessageManager.X(this.text);
            }
            case 14: {
                // This a_2 is the outgoing-event class, not the models a_2 used by
                // NoArgDefaultTask.
                return a_2.b(this.text);
            }
            case 13: {
                return a_2.l(this.text);
            }
            case 12: {
                return a_2.h(this.text);
            }
            case 11: {
                return a_2.f(this.text);
            }
            case 10: {
                return a_2.d(this.text);
            }
            case 9: {
                return a_2.j(this.text);
            }
            case 8: {
                return BrazeProperties.d(this.text);
            }
            case 7: {
                return b_2.a(this.text);
            }
            case 6: {
                return InAppMessageHtmlBase.n(this.text);
            }
            case 5: {
                return DefaultBannerWebViewClientListener.d(this.text);
            }
            case 4: {
                return w_2.a(this.text);
            }
            case 3: {
                return t0_2.b(this.text);
            }
            case 2: {
                return q0_2.b(this.text);
            }
            case 1: {
                return q.b(this.text);
            }
            case 0: 
        }
        return m_2.b(this.text);
    }
}
