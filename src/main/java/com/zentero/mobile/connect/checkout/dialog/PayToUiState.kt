package com.zentero.mobile.connect.checkout.dialog

import com.zentero.mobile.connect.checkout.meta.PayToPayIdType

/**
 * Represents the UI state for the PayTo payment info screen.
 *
 * @property isProcessing whether a payment request is currently in progress.
 * @property payIdType selected payee identifier type (MOBILE, EMAIL, or ACCOUNT_NUMBER).
 */
data class PayToUiState(
    val isProcessing: Boolean = false,
    val payIdType: PayToPayIdType,
)
