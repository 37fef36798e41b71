package com.zentero.mobile.connect.provider;

/**
 * How a transaction is completed. SYNC: the outcome is known when the shopper returns to the app.
 */
public enum TransactionType {
    SYNC
}
