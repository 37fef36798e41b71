/*
 * Kinds 0, 3 and any kind above 4 are null checks on BrandInfo, BrandValidation or Token. Kind 1
 * calls h(19) on the value, and kinds 2 and 4 defer to parser helpers on type or registration
 * arrays.
 */
package com.zentero.mobile.connect.payment;

import com.zentero.mobile.connect.payment.token.Token;
import com.zentero.mobile.connect.provider.model.response.BrandValidation;
import com.zentero.mobile.connect.provider.model.response.CheckoutInfoResponse;
import com.zentero.mobile.connect.provider.parser.AbstractResponseParser;
import com.zentero.mobile.connect.provider.parser.CheckoutInfoResponseParser;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate that runs one of several checks, chosen by kind.
 */
public final class DispatchPredicate implements Predicate {
        public final int kind;

        public DispatchPredicate(int kind) {
        this.kind = kind;
    }

        @Override
        public final boolean test(Object val) {
        // Any kind outside 0 to 4, negative ones included, falls to the Token null check. A
        // non-null value of the wrong type throws ClassCastException, while a null value passes
        // the cast and makes the null-check kinds return false.
        return switch(kind) {
        case 0 -> Objects.nonNull((BrandInfo) val);
        case 1 -> ((io.flutter.view.e_2) val).h(19);
        case 2 -> AbstractResponseParser.hasTypeArguments((Type[]) val);
        case 3 -> Objects.nonNull((BrandValidation) val);
        case 4 -> CheckoutInfoResponseParser.hasRegistrations((CheckoutInfoResponse.Config.Registration[]) val);
        default -> Objects.nonNull((Token) val);
        };
        }
}
