/*
 * Drives a PayPal or Venmo payfast checkout through Braintree for one saved transaction. The
 * constructor restores the Transaction from SavedStateHandle and picks the PayPal or Venmo path
 * from its payment brand. initViewModel then fetches a BraintreeCheckoutInfo on the IO dispatcher
 * and publishes its client token. Callers use that info to build a checkout request, then wrap the
 * returned nonce and device data in a new Transaction. Provider callbacks save the transaction
 * back to the same key and report completion or error through the UiState LiveData.
 */
package com.zentero.mobile.connect.payment.processor.braintree

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.paypal.PayPalCheckoutRequest
import com.braintreepayments.api.venmo.VenmoPendingRequest
import com.braintreepayments.api.venmo.VenmoRequest
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.payment.CheckoutInfo
import com.zentero.mobile.connect.payment.PaymentParams
import com.zentero.mobile.connect.payment.braintree.PaypalPayFastPaymentParams
import com.zentero.mobile.connect.payment.braintree.VenmoPayFastPaymentParams
import com.zentero.mobile.connect.provider.HttpUtils
import com.zentero.mobile.connect.provider.ITransactionListener
import com.zentero.mobile.connect.provider.OppPaymentProvider
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.utils.LibraryHelper
import com.zentero.mobile.connect.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ioDispatcher defaults to Dispatchers.IO and can be replaced, so the token fetch can run on
 * another dispatcher.
 */
class BraintreeProcessorViewModel @JvmOverloads constructor(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), ITransactionListener {

    /**
     * Set only by initViewModel; fetchClientToken reads it, so it must be assigned before the
     * fetch starts.
     */
    private lateinit var paymentProvider: OppPaymentProvider
    private lateinit var checkoutId: String

    private lateinit var transaction: Transaction
    /**
     * Stays null until the token fetch succeeds, so the two request builders return null before
     * then.
     */
    private var checkoutInfo: BraintreeCheckoutInfo? = null
    private var pendingRequestString: String? = null
    /**
     * Holds true only until the constructor reads the brand; it is left as is when no transaction
     * was restored.
     */
    private var paypalPayfastEnabled: Boolean = true

    /**
     * Only the field that matches the runtime type of the restored params gets set; reading the
     * other throws UninitializedPropertyAccessException.
     */
    lateinit var paypalPayFastPaymentParams: PaypalPayFastPaymentParams
        private set
    var venmoPendingRequest: VenmoPendingRequest.Started? = null
    lateinit var venmoPayFastPaymentParams: VenmoPayFastPaymentParams
        private set

    /**
     * Written with postValue from the IO coroutine; it carries null when checkoutInfo or its
     * clientToken is null.
     */
    private val clientTokenMutable = MutableLiveData<String?>()
    val clientTokenLiveData: LiveData<String?>
        get() = clientTokenMutable

    private val uiStateMutable = MutableLiveData(UiState())
    val uiState: LiveData<UiState> = uiStateMutable

    init {
        restoreTransaction()

        // restoreTransaction returns early when the saved state is missing, leaving the lateinit
        // field unset; this check stops the brand read below from throwing.
        if (!isTransactionInitialized()) {
            onError("Transaction data is not available.")
            return
        }

        // Any brand other than "PAYPAL_PAYFAST" selects the Venmo path, including a null or
        // unknown brand.
        paypalPayfastEnabled = transaction.paymentParams.paymentBrand == "PAYPAL_PAYFAST"
    }

    /**
     * On a missing value it schedules an error and returns an empty string instead of throwing.
     */
    fun getPendingRequestString(): String = pendingRequestString ?: run {
        onError("Unexpected return error, pendingRequestString is null.")
        ""
    }

    /**
     * Chooses by the brand flag, not by the params' runtime type, so the two must agree or the
     * lateinit read fails.
     */
    fun getPaymentParams(): PaymentParams =
        if (isPaypalPayfast()) paypalPayFastPaymentParams else venmoPayFastPaymentParams

    fun getPaypalCheckoutRequest(): PayPalCheckoutRequest? =
        checkoutInfo?.toPaypalCheckoutRequest(
            hasUserLocationConsent(),
            isAppSwitchEnabled()
        )

    fun getVenmoCheckoutRequest(): VenmoRequest? =
        checkoutInfo?.toVenmoRequest(
            venmoPayFastPaymentParams.config.collectCustomerShippingAddress,
            venmoPayFastPaymentParams.config.collectCustomerBillingAddress
        )


    /**
     * On the Venmo path this returns false without touching the PayPal params.
     */
    fun hasUserLocationConsent(): Boolean {
        return if (isPaypalPayfast()) paypalPayFastPaymentParams.config.hasUserLocationConsent
        else false
    }

    fun setPendingRequestString(requestString: String) {
        pendingRequestString = requestString
    }

    /**
     * Reports a UiState error and returns false when the library for the selected path is not on
     * the classpath.
     */
    fun isPayfastAvailable(): Boolean {
        return if (paypalPayfastEnabled) {
            if (!LibraryHelper.isPaypalPayfastAvailable) {
                onError("Paypal Payfast dependency is required to use Paypal Payfast.")
                return false
            } else {
                true
            }
        } else {
            if (!LibraryHelper.isVenmoPayfastAvailable) {
                onError("Venmo Payfast dependency is required to use Venmo Payfast.")
                return false
            } else {
                true
            }
        }
    }

    fun isPaypalPayfast(): Boolean = paypalPayfastEnabled

    fun getTransaction(): Transaction {
        return transaction
    }

    /**
     * Writes the nonce and device data into the restored params' config before wrapping the params
     * in a new Transaction.
     */
    fun getPaypalTransaction(nonce: String, deviceData: String): Transaction {
        paypalPayFastPaymentParams.config.nonce = nonce
        paypalPayFastPaymentParams.config.deviceData = deviceData
        return Transaction(paypalPayFastPaymentParams)
    }

    fun getVenmoTransaction(nonce: String, deviceData: String): Transaction {
        venmoPayFastPaymentParams.config.nonce = nonce
        venmoPayFastPaymentParams.config.deviceData = deviceData
        return Transaction(venmoPayFastPaymentParams)
    }

    /**
     * Reads transaction, so call this only when isTransactionInitialized is true.
     */
    fun initViewModel(paymentProvider: OppPaymentProvider) {
        this.paymentProvider = paymentProvider
        checkoutId = transaction.paymentParams.checkoutId

        fetchClientToken()
    }

    private fun fetchClientToken() {
        viewModelScope.launch(ioDispatcher) {
            try {
                // The same endpoint serves both paths; the brand string passed as the third
                // argument selects the PayPal or Venmo config.
                checkoutInfo = HttpUtils.getPaypalPayFastClientToken(
                    paymentProvider.providerMode,
                    checkoutId,
                    if (paypalPayfastEnabled) "PAYPAL_PAYFAST" else "VENMO_PAYFAST"
                )
                clientTokenMutable.postValue(checkoutInfo?.clientToken)
            } catch (e: Exception) {
                Logger.error("Error fetching braintree configs $e")
                // Any exception from the request, including a network failure, ends here and
                // reaches the UI only as a generic error.
                onError("Failed to fetch braintree config.")
            }
        }
    }

    private fun isAppSwitchEnabled(): Boolean =
        paypalPayFastPaymentParams.config.enableAppSwitch

    private fun restoreTransaction() {
        try {
            val tempTransaction =
                savedStateHandle.get<Transaction>("com.zentero.mobile.connect.payment.processor.payfast.transaction") ?: run {
                    onError("Transaction is null.")
                    return
                }

            transaction = tempTransaction

            // Each branch casts the params to its concrete type; any other params type leaves both
            // lateinit params fields unset.
            when (tempTransaction.paymentParams) {
                is PaypalPayFastPaymentParams -> {
                    paypalPayFastPaymentParams =
                        tempTransaction.paymentParams as PaypalPayFastPaymentParams
                }

                is VenmoPayFastPaymentParams -> {
                    venmoPayFastPaymentParams =
                        tempTransaction.paymentParams as VenmoPayFastPaymentParams
                }

                else -> {
                    onError("PaymentParams are not initialized correctly.")
                }
            }
        } catch (e: Exception) {
            Logger.error("Error getting data from SavedStateHandle $e")
            onError("Failed to retrieve data from SavedStateHandle.")
        }
    }

    fun isTransactionInitialized(): Boolean = this::transaction.isInitialized

    fun onError(error: String) {
        // Launched on Main because LiveData.value may only be set there, so this can be called
        // from the IO coroutine; it also clears onComplete.
        viewModelScope.launch(Dispatchers.Main) {
            uiStateMutable.value =
                uiStateMutable.value?.copy(onError = error, onComplete = false)
        }
    }

    fun onComplete() {
        viewModelScope.launch(Dispatchers.Main) {
            uiStateMutable.value = uiStateMutable.value?.copy(onComplete = true, onError = null)
        }
    }

    override fun transactionCompleted(transaction: Transaction) {
        // Saving before signalling completion lets a recreated ViewModel restore the finished
        // transaction.
        savedStateHandle["com.zentero.mobile.connect.payment.processor.payfast.transaction"] = transaction
        onComplete()
    }

    /**
     * Config results are ignored because the client token comes from fetchClientToken instead.
     */
    override fun paymentConfigRequestSucceeded(checkoutInfo: CheckoutInfo) = Unit

    override fun paymentConfigRequestFailed(error: PaymentError) = Unit

    override fun transactionFailed(transaction: Transaction, error: PaymentError) {
        savedStateHandle["com.zentero.mobile.connect.payment.processor.payfast.transaction"] = transaction
        onError(error.errorMessage)
    }

    /**
     * Either onComplete is true or onError holds a message; each update clears the other field.
     */
    data class UiState(
        val onComplete: Boolean = false,
        val onError: String? = null
    )
}
