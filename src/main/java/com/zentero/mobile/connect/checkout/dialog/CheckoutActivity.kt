package com.zentero.mobile.connect.checkout.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.processor.BaseProcessorActivity
import com.zentero.mobile.connect.provider.Transaction

/**
 * Hosts the payment info screen named in its intent, with the arguments given there, and
 * finishes with the transaction it submits (RESULT_OK) or the error it ends with
 * (RESULT_CODE_ERROR). A request to return to the checkout's first page, which is not part of
 * this host, ends it with RESULT_CANCELED.
 */
class CheckoutActivity : BaseProcessorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.setFragmentResultListener(PaymentInfoFragment.RESULT_KEY, this) { _, result ->
            val transaction = BundleCompat.getParcelable(result, PaymentInfoFragment.RESULT_TRANSACTION, Transaction::class.java)
            val error = BundleCompat.getParcelable(result, PaymentInfoFragment.RESULT_ERROR, PaymentError::class.java)
            if (error == null && transaction != null) {
                successResult(Activity.RESULT_OK, transaction)
            } else {
                failureResult(transaction = transaction, error = error, resultCode = RESULT_CODE_ERROR)
            }
        }
        supportFragmentManager.setFragmentResultListener(BaseFragment::class.java.name, this) { _, _ ->
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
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
        const val EXTRA_FRAGMENT = "com.zentero.mobile.connect.checkout.dialog.fragment"
        const val EXTRA_ARGUMENTS = "com.zentero.mobile.connect.checkout.dialog.arguments"
        const val TRANSACTION_EXTRA_KEY = "com.zentero.mobile.connect.checkout.dialog.transaction"
        const val ERROR_EXTRA_KEY = "com.zentero.mobile.connect.checkout.dialog.error"
    }
}
