/*
 * Checks PayToPaymentInfoViewModel directly. The pay ID type in uiState starts as MOBILE and
 * changes only for an exact display name. validate and collectPaymentInfo look only at the inputs
 * that belong to the selected type.
 */
package com.zentero.mobile.connect.checkout.dialog

import com.zentero.mobile.connect.checkout.meta.PayToPayIdType
import com.zentero.mobile.connect.exception.PaymentException
import com.zentero.mobile.connect.payment.payto.PayToPaymentParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayToPaymentInfoViewModelTest {

    @Test
    fun payIdTypeIsChosenByExactDisplayName() {
        val model = PayToPaymentInfoViewModel()
        assertEquals(PayToPayIdType.MOBILE, model.uiState.value!!.payIdType)
        model.setPayIdType("Account Number")
        assertEquals(PayToPayIdType.ACCOUNT_NUMBER, model.uiState.value!!.payIdType)
        // A lowercase email does not match, while Email does below, so the match is
        // case-sensitive. The failed call throws PaymentException and leaves the type unchanged.
        val e = assertThrows(PaymentException::class.java) { model.setPayIdType("email") }
        assertEquals("Unknown PayToPayIdType display name: email", e.message)
        assertEquals(PayToPayIdType.ACCOUNT_NUMBER, model.uiState.value!!.payIdType)
    }

    @Test
    fun onlyTheSelectedTypeIsValidatedAndCollected() {
        val model = PayToPaymentInfoViewModel()
        assertTrue(model.validate(true, false, false, false))
        assertEquals(
            PayToPaymentParams("c1", "0412", null, null, null),
            model.collectPaymentInfo("c1", "0412", "a@b.c", "123", "062"),
        )

        model.setPayIdType("Account Number")
        // For ACCOUNT_NUMBER only the third and fourth flags count. true, true, true, false fails
        // on the last one, while false, false, true, true passes.
        assertFalse(model.validate(true, true, true, false))
        assertTrue(model.validate(false, false, true, true))
        val params = model.collectPaymentInfo("c1", "0412", null, "123", "062")!!
        assertEquals(mapOf("paymentBrand" to "PAYTO", "payTo.accountNumber" to "123", "payTo.bankCode" to "062"), params.paramsForRequest)
        // Without a bank code no params are built, even though the account number is set.
        assertNull(model.collectPaymentInfo("c1", "0412", null, "123", null))

        model.setPayIdType("Email")
        assertTrue(model.validate(false, true, false, false))
        assertEquals(PayToPaymentParams("c1", null, null, null, "a@b.c"), model.collectPaymentInfo("c1", null, "a@b.c", null, null))
        // For Email, a mobile number alone gives null, because only the email input is collected.
        assertNull(model.collectPaymentInfo("c1", "0412", null, null, null))
    }
}
