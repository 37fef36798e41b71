/*
 * Performs one deferred action, chosen by kind, with two captured values, so a single Runnable
 * class can stand for many small tasks handed to executors, threads or handlers. Casts happen
 * inside run, so a wrong type fails on whatever thread runs the task. Several branches complete a
 * PendingResult or future with either a value or the caught exception, so waiting callers see the
 * failure instead of it escaping run. Others forward a value to a callback, move queued jobs, send
 * Flutter pigeon channel messages or install a provider once.
 */
package app.tasks

import activity.BackDispatcher
import activity.LifecycleActivity
import activity.ObserverDispatch
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.ViewGroup
import android.widget.ImageView
import apps.AppInstance
import cleanup.CleanupTarget
import codecs.CodecFactory
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.braze.brazeplugin.BrazePlugin
import com.braze.ui.banners.BannerView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.velnonia.payment.PaymentPlugin
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.e0_2
import com.zentero.mobile.connect.core.nfc.exception.EmvCardParserException
import com.zentero.mobile.connect.core.nfc.ui.NfcCardReaderActivity
import com.zentero.mobile.connect.payment.processor.cashapppay.CashAppPayViewModel
import common.Holder
import completion.PendingResult
import concurrency.DelegatingFuture
import concurrency.PriorityThreadFactory
import dependencies.OptionalDependency
import errors.ErrorFactory
import events.Event
import executors.SequentialExecutor
import flutter.webview.glue.InstanceRegistry
import flutter.webview.glue.ScriptChannel
import fonts.TypefaceListener
import forwarding.Forwarder
import handlers.EventHandler
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import jobs.JobDispatcher
import jobs.JobState
import jobs.JobTask
import jobs.QueuedJob
import kotlin.jvm.functions.Function1
import lists.ListFactory
import maps.MapsCallbacks
import maps.TilePoint
import messaging.MessageBus
import messaging.ReplyHandler
import models.CallbackValue
import overlays.OverlayHandle
import providers.InstanceProvider
import replies.ReplyAdapter
import results.ResultHandler
import tiles.TileRequest
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions, selected by [kind], with the two captured values
 * [first] and [second].
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Branches are matched by value, so their order here has no effect; every kind not listed,
        // such as 29 or -1, falls to the last branch.
        when (kind) {
            5 -> ActivityHandler.g(first as ActivityHandler, second as AdjustConfig)
            10 -> CashAppPayViewModel.b(first as String, second as CashAppPayViewModel)
            7 -> { // run the task, hand its result or exception to the pending result
                val task = first as com.google.firebase.messaging.v_2
                val result = second as PendingResult
                // Any Exception from the call fails the result instead of leaving run; an Error is
                // not caught and still propagates.
                try { result.succeed(task.a()) } catch (e: Exception) { result.fail(e) }
            }
            13 -> { // clean up, then complete the pending result
                val target = first as CleanupTarget
                val result = second as PendingResult
                // If cleanUp throws, succeed is skipped and the same exception fails the result.
                try { target.cleanUp(); result.succeed(null) } catch (e: Exception) { result.fail(e) }
            }
            12 -> { // release the named instance, then complete the pending result
                val name = first as String
                val result = second as PendingResult
                // Only an IllegalStateException from release is swallowed and still leads to
                // success; a failure in forName or any other exception fails the result.
                try {
                    val app = AppInstance.forName(name)
                    try {
                        app.release()
                    } catch (e: IllegalStateException) {
                        // an instance that can no longer be released is ignored
                    }
                    result.succeed(null)
                } catch (e: Exception) {
                    result.fail(e)
                }
            }
            16 -> FlutterFirebaseMessagingBackgroundService.i.D(first as Intent, second as CountDownLatch)
            21 -> com.braze.images.f_2.a(first as Bitmap, second as ImageView)
            22 -> BannerView.b(first as BannerView, second as String)
            14 -> (first as ReplyHandler).reply(second as ArrayList<*>)
            15 -> (first as TypefaceListener).onTypefaceReady(second as Typeface)
            6 -> (first as com.google.firebase.messaging.l_2).a(second as Intent)
            18 -> {
                val dispatcher = first as JobDispatcher
                val job = second as QueuedJob
                // The whole move runs under the dispatcher's lock, including the dispatch calls,
                // so other code locking the dispatcher waits until all of them return.
                synchronized(dispatcher) {
                    // The copy is taken before this job is added, so the later loop re-dispatches
                    // only the jobs that were running before. For example, with running {A} and
                    // pending {B}, running becomes {A, B}, then B is dispatched, then A. Iterating
                    // the copy also keeps the loop unaffected if dispatch changes the live set.
                    val previous = HashSet(dispatcher.running as HashSet<QueuedJob>)
                    (dispatcher.pending as HashSet<Any?>).remove(job)
                    (dispatcher.running as HashSet<Any?>).add(job)
                    // The current task's key is removed from tasksByKey unless the task has an
                    // owner whose JobState reports it is retained; a task without an owner always
                    // loses its entry.
                    if (job.currentTask == null || job.currentTask!!.owner == null || !(job.currentTask!!.owner!!.value as JobState).isRetained()) {
                        job.currentTask?.key()?.let { (dispatcher.tasksByKey as HashMap<Any?, Any?>).remove(it) }
                    }
                    dispatcher.dispatch(job)
                    previous.forEach { dispatcher.dispatch(it) }
                }
            }
            17 -> {
                val job = first as QueuedJob
                val task = second as JobTask
                // The action runs first, so if it throws, currentTask keeps its old value and
                // onStarted never runs.
                task.action.run()
                job.currentTask = task
                job.onStarted.run()
            }
            24 -> {
                val service = first as JobInfoSchedulerService
                val params = second as JobParameters
                // Passing false tells the job scheduler that the job is done and needs no
                // reschedule.
                service.jobFinished(params, false)
            }
            23 -> (first as EventHandler).handle(second as Event)
            1 -> { // apply the factory's thread priority and StrictMode policy, then run the task
                val factory = first as PriorityThreadFactory
                val task = second as Runnable
                // Both settings apply to the calling thread, so they must happen on the thread
                // that runs the task and before it starts; a null threadPolicy leaves the
                // StrictMode policy unchanged.
                Process.setThreadPriority(factory.priority)
                factory.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                task.run()
            }
            2 -> { // run the callable and complete the future with its result or exception
                val task = first as Callable<*>
                val completer = second as Holder
                // The future is read from the holder at run time, not at construction, and gets
                // either the callable's result or its Exception.
                val future = completer.value as DelegatingFuture
                try { future.set(task.call()) } catch (e: Exception) { future.setException(e) }
            }
            3 -> (first as PaymentPlugin).resultCallback.deliver(second as String)
            4 -> ActivityHandler.U(second as AdjustThirdPartySharing, first as ActivityHandler)
            8 -> NfcCardReaderActivity.i0(first as NfcCardReaderActivity, second as EmvCardParserException)
            9 -> NfcCardReaderActivity.h0(first as NfcCardReaderActivity, second as Intent)
            // The observer is built with the activity itself as its last argument, next to the
            // back dispatcher.
            11 -> (first as LifecycleActivity).lifecycle.addObserver(ObserverDispatch(0, second as BackDispatcher, first))
            19 -> { // run the task, then move on to the next one
                val executor = first as SequentialExecutor
                val block = second as Runnable
                // The finally block schedules the next queued task even when this one throws; the
                // exception still leaves run afterwards.
                try { block.run() } finally { executor.scheduleNext() }
            }
            0 -> BrazePlugin.d(first as Function1<Any?, Unit>, second as BrazePlugin)
            // The reply passes through two adapters, reply wrapping onTile and onTile wrapping the
            // request, and the arguments go in the order overlay id, tile location, zoom.
            20 -> { // send the tile request over the maps callback channel
                val request = first as TileRequest
                val location = second as TilePoint
                val overlay = request.overlay as OverlayHandle
                val api = overlay.callbackApi as MapsCallbacks
                val overlayId = overlay.overlayId as String
                val zoom = request.zoom
                val onTile = CallbackAdapter(5, request)
                val reply = CallbackAdapter(4, onTile)
                val suffix = api.channelSuffix
                // A non-empty suffix is joined with a dot, so the suffix "1" gives
                // "...getTileOverlayTile.1", while an empty suffix leaves the base name.
                val channelName = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile" +
                    (if (suffix.length > 0) ".$suffix" else "")
                val messenger = api.messenger
                val codec = CodecFactory.mapsCodec()
                e0_2(messenger, channelName, codec, null)
                    .x(ListFactory.of(overlayId, location, zoom), com.google.firebase.messaging.g_2(22, reply, channelName))
            }
            25 -> {
                val channel = first as ScriptChannel
                val messageArg = second as String
                val api = channel.api
                val onReply = ResultHandler(3)
                val registrar = api.registrar
                // The message is sent only when the instance registry already holds this channel;
                // the sent list is the channel followed by the message text.
                if (!(registrar.b as InstanceRegistry).containsInstance(channel)) {
                    ErrorFactory.create(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.a as MessageBus
                    val codec = registrar.d()
                    e0_2(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                        .x(ListFactory.of(channel, messageArg), ReplyAdapter(24, onReply))
                }
            }
            26 -> `DefaultInAppMessageViewWrapper$open$2`.b(first as DefaultInAppMessageViewWrapper, second as ViewGroup)
            28 -> { // hand the captured value to the callback
                val callback = first as Function1<Any?, Any?>
                val value = second as CallbackValue
                callback.invoke(value)
            }
            // The value goes two delegates deep: first's delegate, itself a Forwarder, receives
            // it.
            27 -> ((first as Forwarder).delegate as Forwarder).accept(second)
            else -> {
                val dependency = first as OptionalDependency
                val provider = second as InstanceProvider
                // Any delegate other than UNSET means a provider was already installed, so a
                // second call throws instead of replacing it.
                if (dependency.delegate !== OptionalDependency.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the dependency's lock, the handler is cleared and the provider becomes the
                // delegate.
                synchronized(dependency) {
                    dependency.handler = null
                    dependency.delegate = provider
                }
            }
        }
    }

}
