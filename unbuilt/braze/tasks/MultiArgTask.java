package braze.tasks;

import com.braze.Braze;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.configuration.d_2;
import com.braze.events.IValueCallback;
import com.braze.models.inappmessage.IInAppMessage;

import functional.Invokable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Deferred call whose three arguments are cast according to kind. If the kind and argument types
 * do not match, a ClassCastException is thrown when invoke runs, not at construction.
 */
public final class MultiArgTask implements Invokable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiArgTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.communication.e_2.a((com.braze.requests.util.c_2) first, (Map) second, (JSONObject) third);
            case 1:
                return CachedConfigurationProvider.c((d_2) first, (String) second, third);
            case 2:
                return com.braze.events.d_2.a((com.braze.events.d_2) first, (Class) second, third);
            case 3:
                return com.braze.requests.d_2.a((com.braze.requests.d_2) first, (com.braze.models.response.c_2) second,
                        (String) third);
            case 4:
                return com.braze.requests.d_2.a((com.braze.requests.d_2) first, (IInAppMessage) second, (String) third);
            default:
                // Every kind above 4 lands here, so first must be a List, second a Braze and third
                // an IValueCallback.
                return Braze.c1((List) first, (Braze) second, (IValueCallback) third);
        }
    }
}
