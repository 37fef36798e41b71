package com.zentero.mobile.connect.exception;

import androidx.annotation.NonNull;

/**
 * Thrown when a payment step fails; its message is that of the {@link PaymentError} that says why.
 */
public class PaymentException extends Exception {

    public PaymentException(@NonNull PaymentError error) {
        super(error.getErrorMessage());
    }
}
