/*
 * Pairs a fixed key with each argument. Kinds 0 and 1 pass the key and a Map to
 * BrandsValidation.selectByKey or collectByKey, and every other kind passes the key and a String
 * to Logger.formatEntry.
 */
package com.zentero.mobile.connect.payment;

import com.zentero.mobile.connect.utils.Logger;

import java.util.Map;
import java.util.function.Function;

/**
 * Function bound to a key that runs one of several operations, chosen by kind.
 */
public final class KeyedDispatchFunction implements Function {
    public final String key;
    public final int kind;

    public KeyedDispatchFunction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object apply(Object slot) {
        return switch(kind) {
            case 0   -> BrandsValidation.selectByKey(key, (Map) slot);
            case 1   -> BrandsValidation.collectByKey(key, (Map) slot);
            default -> Logger.formatEntry(key, (String) slot);
        };
    }
}
