package com.zentero.mobile.connect.checkout.meta;

/**
 * The outcome of checking a value the shopper entered.
 */
public enum CheckoutValidationResult {
    VALID,
    NOT_VALID
}
