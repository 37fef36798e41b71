/*
 * Performs one deferred action, chosen by kind, on the target and argument given at construction,
 * so a single Runnable type can stand in for many small callbacks. Most branches cast both values
 * and call one method on the target. Several branches finish a CompletionSource or future with
 * either the result or the caught exception, so a waiter is released on success and on failure.
 * Kinds 15 and 16 share the App Check token entries in shared preferences. Kind 16 writes the
 * token and its type under two fixed keys, and kind 15 reads them back into the controller's
 * cached token.
 */
package app.tasks

import activity.ActivityObserver
import activity.CallbackDispatcher
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import app.suppliers.ArgumentCallback
import appcheck.AppCheckController
import appcheck.TokenRecord
import appcheck.TokenStore
import apps.AppInstance
import callbacks.FutureHolder
import cards.Card
import checkout.CheckoutActivity
import checkout.Completion
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.braze.brazeplugin.BrazePlugin
import com.braze.ui.banners.BannerView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.velnonia.payment.PaymentPlugin
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.f0
import com.zentero.mobile.connect.core.nfc.exception.EmvCardParserException
import com.zentero.mobile.connect.core.nfc.ui.NfcCardReaderActivity
import com.zentero.mobile.connect.payment.processor.cashapppay.CashAppPayViewModel
import components.DeferredProvider
import components.ProviderSet
import enums.EnumOrdinals
import events.Notice
import events.Subscriber
import executors.QueueExecutor
import fonts.TypefaceCallback
import forwarding.ValueForwarder
import futures.ResultFuture
import inject.InstanceProvider
import java.util.concurrent.Callable
import messaging.ListHandler
import messaging.Messenger
import org.json.JSONException
import org.json.JSONObject
import payloads.Payload
import setup.Initializer
import tasks.CompletionSource
import threads.PriorityThreadFactory
import threads.ScheduledResultFuture
import util.Utils
import webview.InstanceRegistry
import webview.ScriptChannel

/**
 * Runs one of several deferred tasks, selected by [kind], on [target] with [arg].
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    /**
     * Needed for the casts to function types in kinds 0 and 26, which cannot be checked at run
     * time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A target or arg of the wrong type throws ClassCastException out of run, and any kind
        // other than 0 through 28 is handled by the last branch.
        when (this.kind) {
            0 -> {
                BrazePlugin.Companion.d(target as (Any?) -> Unit, this.arg as BrazePlugin)
            }
            1 -> {
                val plugin = target as PaymentPlugin
                val message = this.arg as String
                // The message is handed on unchanged to the plugin's listener.
                plugin.listener.onMessage(message)
            }
            2 -> {
                (target as CheckoutActivity).handleCard(this.arg as Card)
            }
            3 -> {
                val handler = target as ActivityHandler
                ActivityHandler.U(this.arg as AdjustThirdPartySharing, handler)
            }
            4 -> {
                ActivityHandler.g(target as ActivityHandler, this.arg as AdjustConfig)
            }
            5 -> {
                (target as com.google.firebase.messaging.l_2).a(this.arg as Intent)
            }
            6 -> {
                val job = target as com.google.firebase.messaging.w_2
                val source = this.arg as CompletionSource
                try {
                    // Whatever job.a() returns becomes the result, and any Exception it throws
                    // fails the source instead, so the waiter is always released.
                    source.setResult(job.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            7 -> {
                NfcCardReaderActivity.p0(target as NfcCardReaderActivity, this.arg as EmvCardParserException)
            }
            8 -> {
                NfcCardReaderActivity.o0(target as NfcCardReaderActivity, this.arg as Intent)
            }
            9 -> {
                CashAppPayViewModel.b(target as String, this.arg as CashAppPayViewModel)
            }
            10 -> {
                val componentActivity = target as ComponentActivity
                val dispatcher = this.arg as CallbackDispatcher
                componentActivity.lifecycle.a(ActivityObserver(0, dispatcher, componentActivity))
            }
            11 -> {
                val channel = target as ScriptChannel
                val message = this.arg as String
                val api = channel.api
                val completion = Completion(1)
                val registrar = api.registrar
                // The message is sent only while the channel is still held in the registrar's
                // instance registry; otherwise nothing is sent and completion is not passed on.
                if (!(registrar.instanceRegistry as InstanceRegistry).containsInstance(channel)) {
                    Utils.newError(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger as Messenger
                    val codec = registrar.createCodec()
                    // The argument list carries the channel and then the message, encoded with the
                    // registrar's codec. The reply goes to an ArgumentCallback of kind 22 that
                    // holds completion.
                    f0(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                        .x(listOf(channel, message), ArgumentCallback(22, completion))
                }
            }
            12 -> {
                (target as TypefaceCallback).onTypefaceReady(this.arg as Typeface)
            }
            13 -> {
                val forwarder = target as ValueForwarder
                // The value goes to the forwarder's delegate, which must itself be a
                // ValueForwarder, and not to the target.
                val value = this.arg
                (forwarder.delegate as ValueForwarder).accept(value)
            }
            14 -> {
                val executor = target as QueueExecutor
                val task = this.arg as Runnable
                // The finally block moves the executor on to its next queued task even when this
                // one throws; the exception still leaves run afterward.
                try {
                    task.run()
                } finally {
                    executor.runNext()
                }
            }
            15 -> {
                val controller = target as AppCheckController
                val completion = this.arg as CompletionSource
                val tokenStore = controller.tokenStore
                val tag = TokenStore.logger.tag
                val preferences = tokenStore.preferences
                val tokenType = (preferences.get() as SharedPreferences).getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val tokenValue = (preferences.get() as SharedPreferences).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: TokenRecord? = null
                // Both entries must be present for anything to be parsed. If either is missing, no
                // token is read and the cached token stays as it was.
                if (tokenType != null && tokenValue != null) {
                    try {
                        if (tokenType == null) {
                            throw NullPointerException("Name is null")
                        }
                        // The stored type string maps to 1 for DEFAULT_APP_CHECK_TOKEN and to 2
                        // for UNKNOWN_APP_CHECK_TOKEN. Any other string throws
                        // IllegalArgumentException, which is caught below.
                        val typeIndex = if (tokenType == "DEFAULT_APP_CHECK_TOKEN") {
                            1
                        } else {
                            if (tokenType != "UNKNOWN_APP_CHECK_TOKEN") {
                                throw IllegalArgumentException(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + tokenType
                                )
                            }
                            2
                        }
                        // Ordinal 0 parses the stored value as the JSON form written by kind 16,
                        // and ordinal 1 treats it as a raw token string.
                        when (EnumOrdinals.ordinalOf(typeIndex)) {
                            0 -> token = TokenRecord.fromJson(tokenValue)
                            1 -> token = TokenRecord.fromRawToken(tokenValue)
                            else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        // A type that cannot be parsed clears both entries, so the same bad record
                        // is not read again on the next run.
                        Log.e(tag, "Failed to parse TokenType of stored token  with type [$tokenType] with exception: " + e.message, null)
                        (preferences.get() as SharedPreferences).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // The cache is replaced only when a token was read, and the completion then gets a
                // null result whether or not one was found.
                if (token != null) {
                    controller.cachedToken = token
                }
                completion.setResult(null)
            }
            16 -> {
                val controller = target as AppCheckController
                val token = this.arg as TokenRecord
                val preferences = controller.tokenStore.preferences
                if (token is TokenRecord) {
                    // The JSON holds token, receivedAt and expiresIn. The type is saved as
                    // DEFAULT_APP_CHECK_TOKEN, which kind 15 maps to type index 1 and parses as
                    // JSON.
                    val edit = (preferences.get() as SharedPreferences).edit()
                    var serialized: String? = null
                    try {
                        val json = JSONObject()
                        json.put("token", token.token)
                        json.put("receivedAt", token.receivedAt)
                        json.put("expiresIn", token.expiresIn)
                        serialized = json.toString()
                    } catch (e: JSONException) {
                        Log.e("i9.b", "Could not serialize token: " + e.message)
                    }
                    edit.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply()
                } else {
                    (preferences.get() as SharedPreferences).edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply()
                }
            }
            17 -> {
                com.braze.images.f_2.a(target as Bitmap, this.arg as ImageView)
            }
            18 -> {
                BannerView.b(target as BannerView, this.arg as String)
            }
            19 -> {
                val service: JobService = target as JobInfoSchedulerService
                val parameters = this.arg as JobParameters
                // Passing false tells the job scheduler that this job does not need rescheduling.
                service.jobFinished(parameters, false)
            }
            20 -> {
                val provider = target as DeferredProvider
                val supplier = this.arg as InstanceProvider
                // The provider can be set only once. Its delegate must still be the EMPTY marker,
                // otherwise this fails with IllegalStateException.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                synchronized(provider) {
                    // Under the provider's lock, the handler is cleared and the delegate is
                    // replaced together.
                    provider.handler = null
                    provider.delegate = supplier
                }
            }
            21 -> {
                val set = target as ProviderSet
                val supplier = this.arg as InstanceProvider
                synchronized(set) {
                    // The lock makes the null check and the add one step for other code that
                    // synchronizes on the same set. While values is null, the provider waits in
                    // pendingProviders; once values exists, its instance is fetched right away and
                    // added.
                    if (set.values == null) {
                        set.pendingProviders.add(supplier)
                    } else {
                        set.values!!.add(supplier.get())
                    }
                }
            }
            22 -> {
                val entry = target as Map.Entry<*, *>
                // Only the entry's key, the subscriber, is used; the entry's value is ignored.
                val notice = this.arg as Notice
                (entry.key as Subscriber).handle(notice)
            }
            23 -> {
                val factory = target as PriorityThreadFactory
                val task = this.arg as Runnable
                // Priority and StrictMode policy are set on the calling thread before the task
                // runs, so the task runs under them. A null policy leaves the thread's current
                // policy in place.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            24 -> {
                val callable = target as Callable<*>
                val future: ResultFuture = (this.arg as FutureHolder).future as ScheduledResultFuture
                try {
                    // The callable's return value completes the future, and any Exception thrown
                    // fails it instead.
                    future.complete(callable.call())
                } catch (e: Exception) {
                    future.fail(e)
                }
            }
            25 -> {
                `DefaultInAppMessageViewWrapper$open$2`.b(target as DefaultInAppMessageViewWrapper, this.arg as ViewGroup)
            }
            26 -> {
                val callback = target as (Payload) -> Any?
                val payload = this.arg as Payload
                // The callback's return value is dropped.
                callback.invoke(payload)
            }
            27 -> {
                val name = target as String
                val source = this.arg as CompletionSource
                try {
                    // An IllegalStateException from release is ignored and still counts as
                    // success. A failure to look up the app, or any other exception, fails the
                    // source.
                    val app = AppInstance.forName(name)
                    try {
                        app.release()
                    } catch (e: IllegalStateException) {
                    }
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            28 -> {
                val initializer = target as Initializer
                val source = this.arg as CompletionSource
                try {
                    // The source gets a null result only after initialize returns, and any
                    // Exception fails it instead.
                    initializer.initialize()
                    source.setResult(null)
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                (this.target as ListHandler).handle(this.arg as ArrayList<*>)
            }
        }
    }
}
