/*
 * Wraps one deferred call: the index chosen at construction picks a branch, and invoke casts the
 * stored argument to the type that branch expects and passes it to that branch's method. Most
 * branches return the static call's result directly. Branch 1 builds a new holder on each call,
 * and branch 20 computes a string itself. A mismatched index and argument pairing fails only when
 * invoke runs, with a ClassCastException.
 */
package app.braze.dispatch;

import android.app.Activity;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ResolveInfo;

import callbacks.Producer;

import com.braze.enums.DeviceKey;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.e_2;
import com.braze.events.internal.t_2;
import com.braze.managers.b0_2;
import com.braze.managers.b1_2;
import com.braze.managers.g0_2;
import com.braze.managers.q0_2;
import com.braze.managers.v_2;
import com.braze.managers.x0;
import com.braze.managers.x_2;
import com.braze.models.dust.d_2;
import com.braze.models.outgoing.AttributionData;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.models.q;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.c1_2;
import com.braze.triggers.actions.f_2;
import com.braze.triggers.actions.g_2;
import com.braze.triggers.actions.h_2;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.firebase.messaging.f0;

import holders.ValueSource;
import holders.ValueSourceHolder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

import tasks.TaskResult;

public final class BrazeStaticSupplier implements Producer {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case and every other value,
     * negative ones included, takes the default.
     */
    public final int index;
    /**
     * Untyped on purpose of storage; each branch casts it, so its runtime type must match the
     * branch picked by index.
     */
    public final Object argument;

    public BrazeStaticSupplier(int i, Object obj) {
        this.index = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        f0 message;
        Context context;
        switch (this.index) {
            case 0:
                return f_2.a((f_2) this.argument);
            case 1:
                ValueSource source = (ValueSource) this.argument;
                // Unlike most branches, this allocates a fresh holder on every invoke instead of
                // delegating to a static method.
                return new ValueSourceHolder(source);
            case 2:
                return com.braze.triggers.managers.a_2.a((File[]) this.argument);
            case 3:
                return com.braze.triggers.managers.f_2.a((g_2) this.argument);
            case 4:
                return com.braze.triggers.managers.f_2.e((h_2) this.argument);
            case 5:
                return com.braze.dispatch.g_2.a((c1_2) this.argument);
            case 6:
                return com.braze.triggers.utils.c_2.b((JSONArray) this.argument);
            case 7:
                return BrazeWebViewClient.e((BrazeWebViewClient) this.argument);
            case 8:
                return com.braze.events.a_2.a((e_2) this.argument);
            case 9:
                return UriAction.d((ResolveInfo) this.argument);
            case 10:
                return com.braze.managers.b_2.a((com.braze.managers.b_2) this.argument);
            case 11:
                return b0_2.b((com.braze.models.dust.e_2) this.argument);
            case 12:
                return b0_2.a((d_2) this.argument);
            case 13:
                return b1_2.a((x0) this.argument);
            case 14:
                return b1_2.a((t_2) this.argument);
            case 15:
                return g0_2.a((TaskResult) this.argument);
            case 16:
                return com.braze.managers.i_2.a((com.braze.managers.i_2) this.argument);
            case 17:
                return q0_2.a((com.braze.models.push.a_2) this.argument);
            case 18:
                return v_2.a((v_2) this.argument);
            case 19:
                return x_2.a((Context) this.argument);
            case 20:
                // The argument's b field is treated as an Activity; when it is null the a field is
                // used as the Context instead, so at least one of them must be set or the call
                // below throws.
                Activity activity = (Activity) ((f0) this.argument).b;
                if (activity == null) {
                    message = (f0) this.argument;
                    context = (Context) message.a;
                } else {
                    context = (Context) activity;
                }
                // Appends a fixed suffix to the package name, for example "com.example.app"
                // becomes "com.example.app.flutter.share_provider".
                return context.getPackageName() + ".flutter.share_provider";
            case 21:
                return ContentCardsFragment.o0((ContentCardsUpdatedEvent) this.argument);
            case 22:
                return AttributionData.a((JSONException) this.argument);
            case 23:
                return com.braze.models.outgoing.g_2.a((DeviceKey) this.argument);
            case 24:
                return com.braze.models.outgoing.event.a_2.b((q) this.argument);
            case 25:
                return DefaultInAppMessageViewWrapper.b((DefaultInAppMessageViewWrapper) this.argument);
            case 26:
                return BrazeFirebaseMessagingService.Companion.i((com.google.firebase.messaging.b0_2) this.argument);
            case 27:
                return BrazeNotificationActionUtils.a((BrazeNotificationPayload.ActionButton) this.argument);
            case 28:
                return ((BrazeNotificationStyleFactory.Companion) null)
                        .r((BrazeNotificationPayload.ConversationMessage) this.argument);
            default:
                // Reached for every index outside 0 to 28, so the argument must then be a
                // NotificationChannel.
                return BrazeNotificationUtils.g0((NotificationChannel) this.argument);
        }
    }
}
