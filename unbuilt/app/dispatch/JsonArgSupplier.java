/*
 * Holds one JSONObject and a kind, and on each Provider invocation hands that object to one of
 * twenty-four functions picked by the kind. Cases 0 to 22 pass the object alone, and the last call
 * also passes the fixed key name "ab_install_attribution".
 */
package app.dispatch;

import com.braze.Braze;
import com.braze.enums.CardKey;
import com.braze.managers.w0_2;
import com.braze.storage.o1_2;

import functions.Provider;

import org.json.JSONObject;

public final class JsonArgSupplier implements Provider {
    public final int kind;

    /**
     * The field keeps the reference it was given, so every call receives the same object, and any
     * change a callee makes is visible to later invocations.
     */
    public final JSONObject json;

    /**
     * Parameter order is json first and kind second, the reverse of BrazeArgSupplier, which takes
     * kind first.
     */
    public JsonArgSupplier(JSONObject json, int kind) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.support.m_2.b(this.json);
            case 1: return com.braze.support.n_2.b(this.json);
            case 2: return com.braze.support.n_2.a(this.json);
            case 3: return com.braze.support.r_2.a(this.json);
            case 4: return com.braze.support.r_2.b(this.json);
            case 5: return com.braze.support.r_2.c(this.json);
            case 6: return com.braze.communication.dust.h_2.a(this.json);
            case 7: return com.braze.triggers.actions.c_2.a(this.json);
            case 8: return com.braze.triggers.actions.f_2.a(this.json);
            case 9: return com.braze.triggers.utils.c_2.a(this.json);
            case 10: return com.braze.triggers.utils.c_2.b(this.json);
            // the companion method is static, so it is reached through a typed null
            case 11: return ((CardKey.Companion) null).a(this.json);
            case 12: return w0_2.a(this.json);
            case 13: return com.braze.models.a_2.b(this.json);
            case 14: return com.braze.models.dust.c_2.b(this.json);
            case 15: return com.braze.models.response.g_2.a(this.json);
            case 16: return com.braze.models.response.g_2.b(this.json);
            case 17: return com.braze.models.response.m_2.k(this.json);
            case 18: return Braze.h2(this.json);
            case 19: return com.braze.storage.l_2.b(this.json);
            case 20: return com.braze.storage.l_2.c(this.json);
            case 21: return com.braze.storage.l_2.d(this.json);
            case 22: return com.braze.storage.l_2.e(this.json);
            // Any kind outside 0 to 22 reaches this call, which is the only one that adds the key
            // name before the JSON.
            default: return o1_2.a("ab_install_attribution", this.json);
        }
    }
}
