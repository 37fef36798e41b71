package auth.scopes;

import builders.ClientFactory;

import com.google.android.gms.common.api.Scope;

/**
 * Static holder for a shared client factory.
 */
public abstract class AuthScopes {
    public static final ClientFactory scopeFactory = new ClientFactory(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
