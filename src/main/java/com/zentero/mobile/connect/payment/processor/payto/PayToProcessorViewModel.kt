/*
 * Polls a PayTo status URL every five seconds until the server answers anything other than
 * pending, and publishes the outcome as a PayToUiState through LiveData. The transaction is read
 * from the SavedStateHandle, and its brandSpecificInfo supplies the URL parts. Requests run on the
 * injected IO dispatcher, while state updates switch to Main. A process-wide lifecycle observer
 * flips isPolling so the loop idles while the app is in the background, and the loop removes that
 * observer when it ends.
 */
package com.zentero.mobile.connect.payment.processor.payto

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.provider.HttpUtils
import com.zentero.mobile.connect.provider.Transaction
import com.zentero.mobile.connect.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayToProcessorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Read from the handle on each access rather than cached.
     */
    val transaction: Transaction? get() = savedStateHandle[PayToProcessorActivity.TRANSACTION_EXTRA_KEY]

    private val mutableState = MutableLiveData(PayToUiState())
    val uiState: LiveData<PayToUiState> = mutableState

    private val pollIntervalMillis = 5000L

    private lateinit var observer: DefaultLifecycleObserver
    /**
     * Written by the lifecycle observer and read by the loop. While it is false, the loop sleeps
     * one interval and checks again instead of sending a request.
     */
    private var isPolling = false

    fun onComplete() {
        // Clearing onError keeps the activity's when from seeing both outcomes at once.
        mutableState.value = mutableState.value?.copy(onComplete = true, onError = null)
    }

    fun onError(error: PaymentError) {
        mutableState.value =
            mutableState.value?.copy(onComplete = false, onError = error)
    }

    private fun buildStatusUrl(transaction: Transaction): String {
        // The first appended separator is &, so payToStatusUrl must already carry a query string.
        return transaction.brandSpecificInfo["payToStatusUrl"] as String? +
            "&txId=${transaction.brandSpecificInfo["txnId"] as String?}" +
            "&validUntil=${transaction.brandSpecificInfo["validUntil"] as String?}"
    }

    fun pollStatus() {
        isPolling = true

        // Without a transaction, no observer is added and no coroutine is launched. The error
        // state is set and the method returns.
        val pollingUrl = transaction?.let { buildStatusUrl(it) } ?: run {
            val e = PaymentError.getPayToError("Transaction is null.")
            onError(e)
            return
        }

        addLifecycleObserver()

        viewModelScope.launch {
            try {
                // Each pass either idles while the app is backgrounded or sends one request. For
                // example, a reply of PENDING lowercases to pending, waits 5000 ms and loops
                // again.
                while (true) {
                    if (!isPolling) {
                        delay(pollIntervalMillis)
                        continue
                    }

                    val response =
                        try {
                            withContext(ioDispatcher) {
                                HttpUtils.sendPayToStatusRequest(pollingUrl)
                            }
                        } catch (e: Exception) {
                            Logger.error("PayTo Polling", "Error sending request:$e")
                            e.toString()
                        }
                    val status = response.lowercase()

                    when {
                        status == "pending" -> {
                            delay(pollIntervalMillis)
                            continue
                        }
                        status == "success" -> {
                            // State is written on Main because MutableLiveData.value must be set
                            // from the main thread.
                            withContext(Dispatchers.Main) {
                                isPolling = false
                                onComplete()
                            }
                            break
                        }
                        else -> {
                            withContext(Dispatchers.Main) {
                                onError(
                                    PaymentError.getPayToError(
                                        "Status: $response, request payment status to get the actual state."
                                    )
                                )
                            }
                            break
                        }
                    }
                }
            } finally {
                // Unregisters the observer once the loop stops, so later start and stop events no
                // longer change isPolling. NonCancellable lets this run when the loop was cancelled.
                withContext(NonCancellable + Dispatchers.Main) {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
                }
            }
        }
    }

    // Polling pauses while the app is in the background.
    private fun addLifecycleObserver() {
        // ProcessLifecycleOwner reports the whole app moving to the foreground or background, not
        // just this activity.
        observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                isPolling = true
            }

            override fun onStop(owner: LifecycleOwner) {
                isPolling = false
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    data class PayToUiState(
        val onComplete: Boolean = false,
        val onError: PaymentError? = null,
    )

    companion object {
        /**
         * Builds the handle from CreationExtras, so default arguments such as the launching
         * intent's extras end up in savedStateHandle.
         */
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return PayToProcessorViewModel(
                    savedStateHandle = extras.createSavedStateHandle(),
                    ioDispatcher = Dispatchers.IO,
                ) as T
            }
        }
    }
}
