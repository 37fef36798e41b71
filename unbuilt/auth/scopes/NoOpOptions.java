package auth.scopes;

import apiclient.ClientOptions;

import clientcore.EqualityUtils;

import java.util.Arrays;

/**
 * Options with no state. hashCode returns the same constant for every instance, matching an equals
 * that compares no fields.
 */
public final class NoOpOptions implements ClientOptions {
    public static final NoOpOptions DEFAULT = new NoOpOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } 
        if (!(obj instanceof NoOpOptions)) {
            return false;
        }
        return EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
