/*
 * Holds the identification document type chosen on the screen and combines it with the checkout id
 * and the entered number into IdentificationPaymentParams for the brand given at creation. The
 * companion's factory builds the map from spinner labels to types out of the app's string
 * resources, so setDocType can take the spinner's text directly. Until setDocType is first called,
 * the type is PASSPORT.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.zentero.mobile.connect.R
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.identification.IdentificationPaymentParams

/**
 * Keeps the document type the shopper chose and builds the payment params of the brand from it.
 */
class IdentificationPaymentInfoViewModel(
    private val paymentBrand: String,
    private val docTypesByLabel: Map<String, IdentificationDocType>,
) : ViewModel() {

    /**
     * PASSPORT until the first setDocType call; like any ViewModel state it outlives configuration
     * changes.
     */
    private var docType = IdentificationDocType.PASSPORT

    /**
     * Takes the label the spinner shows for the type.
     */
    fun setDocType(text: String) {
        // getValue throws NoSuchElementException for text that matches none of the three labels in
        // the map.
        docType = docTypesByLabel.getValue(text)
    }

    fun collectPaymentInfo(checkoutId: String, number: String): PaymentParams =
        IdentificationPaymentParams(checkoutId, paymentBrand, docType.name, number)

    companion object {
        /**
         * The labels come from the app's resources, the same strings the spinner shows.
         */
        @JvmStatic
        fun provideFactory(paymentBrand: String): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Needs the Application in the creation extras; the !! throws if the provider was
                // not given it.
                val resources: Resources = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!.resources
                val labels = mapOf(
                    resources.getString(R.string.checkout_layout_text_identification_doc_type_passport_spinner) to IdentificationDocType.PASSPORT,
                    resources.getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_spinner) to IdentificationDocType.TAXSTATEMENT,
                    resources.getString(R.string.checkout_layout_text_identification_doc_type_id_card_spinner) to IdentificationDocType.ID_CARD,
                )
                return IdentificationPaymentInfoViewModel(paymentBrand, labels) as T
            }
        }
    }
}
