/*
 * Holds a map and applies one of four operations to each argument, chosen by kind. Kind 0 looks
 * the argument up as a String key and returns null when it is absent. The other kinds hand the
 * stored map and an argument map to a ParcelUtils helper.
 */
package com.zentero.mobile.connect.payment;

import com.zentero.mobile.connect.utils.ParcelUtils;

import java.util.Map;
import java.util.function.Function;

public final class MapLookupFunction implements Function {
    public final Map lookup;
    public final int kind;

    public MapLookupFunction(int kind, Map lookup) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override
    public final Object apply(Object key) {
        return switch(kind) {
            case 0 -> (BrandInfo) this.lookup.get((String) key);
            case 1 -> ParcelUtils.mergeMaps(this.lookup, (Map) key);
            case 2 -> ParcelUtils.combineMaps(this.lookup, (Map) key);
            default -> ParcelUtils.joinMaps(this.lookup, (Map) key);
        };
    }
}
