/*
 * Waits for the outcome of a PayTo payment and turns it into an activity result. On creation it
 * attaches an observer to the view model's UI state, registers a back-press handler and only then
 * starts status polling. A completed state goes to successResult with the transaction, and an
 * error state goes to failureResult with RESULT_CODE_ERROR. createIntent packs the transaction and
 * error under the companion keys.
 */
package com.zentero.mobile.connect.payment.processor.payto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.processor.BaseProcessorActivity
import com.zentero.mobile.connect.provider.Transaction

class PayToProcessorActivity : BaseProcessorActivity() {

    /**
     * Created lazily through the companion factory, so the saved-state handle, and with it the
     * transaction, comes from this activity's creation extras. The same instance survives
     * configuration changes.
     */
    val viewModel: PayToProcessorViewModel by lazy {
        ViewModelProvider(this, PayToProcessorViewModel.factory)[PayToProcessorViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeUiState()
        handleBackPressed()
        // Polling starts after the observer is attached. A missing transaction sets the error
        // state inside this call.
        viewModel.pollStatus()
    }

    private fun observeUiState() {
        viewModel.uiState.observe(this) { uiState ->
            when {
                uiState.onComplete -> {
                    // If the transaction is null, a completed state produces no result.
                    viewModel.transaction?.let { successResult(Activity.RESULT_OK, it) }
                }

                uiState.onError != null -> {
                    failureResult(
                        transaction = viewModel.transaction,
                        error = uiState.onError,
                        resultCode = RESULT_CODE_ERROR
                    )
                }
            }
        }
    }

    internal fun handleBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Going back always ends with an error result, because polling has not settled the
                // outcome at that point.
                failureResult(
                    transaction = viewModel.transaction,
                    error = PaymentError.getPayToError("Transaction state is unknown, request payment status to get the actual state."),
                    resultCode = RESULT_CODE_ERROR)
            }
        })
    }

    override fun createIntent(
        transaction: Transaction?,
        paymentError: PaymentError?
    ): Intent = Intent().apply {
        putExtra(TRANSACTION_EXTRA_KEY, transaction)
        putExtra(ERROR_EXTRA_KEY, paymentError)
    }

    companion object {
        const val RESULT_CODE_ERROR = 1004
        const val TRANSACTION_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payto.transaction"
        const val ERROR_EXTRA_KEY = "com.zentero.mobile.connect.payment.processor.payto.error"
    }
}
