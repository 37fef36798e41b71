/*
 * Keeps the selected PayTo payee identifier type and a processing flag in one LiveData state,
 * which starts as MOBILE and not processing. The UI sets the type by its display label through
 * setPayIdType. validate and collectPaymentInfo both branch on the stored type, so only the fields
 * for that identifier are checked or sent. collectPaymentInfo returns null when a field that type
 * needs is null.
 */
package com.zentero.mobile.connect.checkout.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentero.mobile.connect.checkout.meta.PayToPayIdType
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.payto.PayToPaymentParams

internal class PayToPaymentInfoViewModel : ViewModel() {

    /**
     * Starts with a non-null state because every setter builds its value with copy on the current
     * one.
     */
    private val mutableUiState = MutableLiveData(
        PayToUiState(payIdType = PayToPayIdType.MOBILE),
    )

    val uiState : LiveData<PayToUiState> = mutableUiState

    /**
     * Expects the label, not the enum name: "Account Number" selects ACCOUNT_NUMBER. Unknown text
     * throws PaymentException before the state is changed.
     */
    fun setPayIdType(type: String) {
        mutableUiState.value = mutableUiState.value?.copy(
            payIdType = PayToPayIdType.getValueFromDisplayName(type),
        )
    }

    fun showProcessing() {
        mutableUiState.value = mutableUiState.value?.copy(
            isProcessing = true,
        )
    }

    fun hideProcessing() {
        mutableUiState.value = mutableUiState.value?.copy(
            isProcessing = false,
        )
    }
    
    /**
     * Only the flags for the selected type are read. With EMAIL selected, a false isMobileValid
     * still returns true when isEmailValid is true.
     */
    fun validate(
        isMobileValid: Boolean,
        isEmailValid: Boolean,
        isAccountNumberValid: Boolean,
        isBankCodeValid: Boolean,
    ): Boolean {
        // Falls back to MOBILE, the initial type, if the state is null.
        return when (mutableUiState.value?.payIdType ?: PayToPayIdType.MOBILE) {
            PayToPayIdType.MOBILE -> isMobileValid
            PayToPayIdType.ACCOUNT_NUMBER -> isAccountNumberValid && isBankCodeValid
            PayToPayIdType.EMAIL -> isEmailValid
        }
    }

    fun collectPaymentInfo(
        checkoutId: String,
        mobile: String?,
        email: String?,
        accountNumber: String?,
        bankCode: String?,
    ): PaymentParams? {
        return when (mutableUiState.value?.payIdType ?: PayToPayIdType.MOBILE) {
            PayToPayIdType.MOBILE -> {
                mobile?.let {
                    // The mobile value goes in the second position, and the other identifier
                    // positions are null.
                    PayToPaymentParams(
                        checkoutId,
                        it,
                        null,
                        null,
                        null,
                    )
                }
            }

            PayToPayIdType.ACCOUNT_NUMBER -> {
                // Both account number and bank code must be non-null. If either is null, the
                // result is null.
                accountNumber?.let { number ->
                    bankCode?.let { code ->
                        PayToPaymentParams(
                            checkoutId,
                            null,
                            number,
                            code,
                            null,
                        )
                    }
                }
            }

            PayToPayIdType.EMAIL -> {
                email?.let {
                    PayToPaymentParams(
                        checkoutId,
                        null,
                        null,
                        null,
                        it,
                    )
                }
            }
        }
    }
}
