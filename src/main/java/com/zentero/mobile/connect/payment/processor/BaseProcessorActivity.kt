package com.zentero.mobile.connect.payment.processor

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.Transaction

/**
 * Base of the screens that carry a payment through a brand's own step and hand its outcome back
 * as the activity result, built by the subclass's createIntent.
 */
abstract class BaseProcessorActivity : FragmentActivity() {

    abstract fun createIntent(transaction: Transaction?, paymentError: PaymentError?): Intent

    fun successResult(resultCode: Int, transaction: Transaction) {
        setResult(resultCode, createIntent(transaction, null))
        finish()
    }

    fun failureResult(transaction: Transaction?, error: PaymentError?, resultCode: Int) {
        setResult(resultCode, createIntent(transaction, error))
        finish()
    }
}
