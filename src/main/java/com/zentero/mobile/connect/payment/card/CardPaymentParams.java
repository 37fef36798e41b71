package com.zentero.mobile.connect.payment.card;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * The rules for the params of a card payment.
 */
public final class CardPaymentParams {

    /**
     * 3 to 128 characters: letters of any script, spaces, apostrophes, hyphens and full stops,
     * starting with a letter.
     */
    private static final Pattern HOLDER_PATTERN = Pattern.compile("\\p{L}[\\p{L} '.-]{2,127}");

    private CardPaymentParams() {
    }

    public static boolean isHolderValid(@NonNull String holder) {
        return HOLDER_PATTERN.matcher(holder).matches();
    }
}
