/*
 * Runs one of twenty-three numbered jobs or a fallback, picked by taskId, against the object held
 * in target, so one Runnable type can be posted to handlers and executors for unrelated work. Most
 * branches cast target and make a single call. The longer ones load an emoji font for a locked
 * callback, save a token deque to SharedPreferences, recreate an Activity by a reflective route on
 * older Android, drain a task queue, purge collected webview instances, and keep a serial executor
 * running one task at a time. Several branches schedule further TaskRunner or PairTask work
 * instead of finishing inline.
 */
package app.tasks

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.o0_2

import com.braze.brazeplugin.BrazeBannerView
import com.braze.ui.banners.BannerView
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.velnonia.payment.PaymentPlugin
import com.google.android.gms.internal.measurement.i5_2
import com.google.firebase.messaging.e0_2
import com.google.firebase.messaging.f0
import com.google.firebase.messaging.p0_2
import com.google.firebase.messaging.s0_2

import activity.PendingTask
import activity.ReportingTask
import async.AsyncResult
import channel.MessageCodec
import channel.MethodResult
import dispatch.PairTask
import dropdown.DropdownDelegate
import dropdown.ToggleIconDelegate
import engine.EngineInitializer
import engine.EngineLoader
import executor.SerialExecutor
import fonts.FontUtils
import handlers.MessageHandler
import loaders.FontRequestLoader
import queue.TaskQueue
import queued.QueuedTask
import recreate.ActivityRecreator
import recreate.RecreationCallbacks
import typeface.TypefaceSupport
import webview.InstanceManager
import webview.InstanceManagerApi
import webview.ReplyHandler
import webview.WeakInstanceReference

import java.nio.MappedByteBuffer
import java.util.ArrayDeque

class TaskRunner(val taskId: Int, val target: Any?) : Runnable {
    
    override fun run() {
        when (taskId) {
            0 -> BrazeBannerView.a(target as BrazeBannerView)
            1 -> {
                // Emits events in two guarded steps: b at 0 sets c and emits ON_PAUSE, then a at 0
                // with c set emits ON_STOP and sets d. With a = 0 and b = 0 both fire in order;
                // with b = 1 and c still false neither does.
                val owner = target as o0_2
                val registry = owner.f
                if (owner.b == 0) {
                    owner.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            2 -> {
                val loader = target as FontRequestLoader
                // No font is fetched when no callback is registered.
                synchronized(loader.lock) {
                    if (loader.callback == null) return
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any result code other than 0 becomes an exception, so it reaches the catch
                    // below and is reported through callback.p.
                    if (resultCode != 0) throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    // Each trace section is closed in a finally block, keeping begin and end calls
                    // paired even when typeface creation or file mapping throws.
                    val repo = try {
                        Trace.beginSection(FontUtils.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            TypefaceSupport.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer: MappedByteBuffer? = FontUtils.mapFile(fontInfo.uri, loader.context)
                        // Both the typeface and the memory-mapped font file are required; either
                        // being null fails the whole load.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            e0_2(typeface, i5_2.J(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and called only if still set;
                    // cleanup runs after reporting on both the success and the failure path.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.q(repo)
                        }
                    }
                    loader.cleanup()
                } catch (error: Throwable) {
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.p(error)
                        }
                    }
                    loader.cleanup()
                }
            }
            3 -> {
                (target as PaymentPlugin).callback.execute()
            }
            4 -> {
                (target as com.google.android.material.timepicker.e_2).e()
            }
            5 -> {
                val prefsQueue = target as f0
                // While holding the deque's monitor, each token is written followed by the string
                // in c, and the result is committed synchronously under the key in b. Tokens "x"
                // and "y" with c = "," are stored as "x,y,"; an empty deque stores an empty
                // string.
                synchronized(prefsQueue.d) {
                    val editor = (prefsQueue.a as SharedPreferences).edit()
                    val sb = StringBuilder()
                    for (token in prefsQueue.d as ArrayDeque<*>) {
                        sb.append(token as String)
                        sb.append(prefsQueue.c as String)
                    }
                    editor.putString(prefsQueue.b as String, sb.toString()).commit()
                }
            }
            6 -> {
                val timeout = target as s0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + timeout.a.getAction() + " finishing."
                )
                timeout.b.d(null)
            }
            7 -> {
                val pendingTask = target as PendingTask
                val runnable = pendingTask.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    // The runnable runs at most once because the slot is cleared after it returns;
                    // if it throws, the slot keeps it.
                    pendingTask.pendingRunnable = null
                }
            }
            8 -> {
                ReportingTask.execute(target as ReportingTask)
            }
            9 -> {
                val activity = target as Activity
                // A finishing activity is left alone. From API 28 recreate() is called directly;
                // below that a reflective relaunch is tried first, with a plain recreate() as the
                // fallback.
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.handler
                    val relaunchMethod = ActivityRecreator.relaunchMethod
                    val sdkVersion = Build.VERSION.SDK_INT
                    if (sdkVersion >= 28) {
                        activity.recreate()
                    } else {
                        run attempt@{
                            // The reflective route needs a stop method and, on API 26 or 27, a
                            // relaunch method too. On API 27 with relaunchMethod null the test
                            // fails and the recreate() at the end runs instead.
                            if ((sdkVersion != 26 && sdkVersion != 27 || relaunchMethod != null) &&
                                (ActivityRecreator.stopMethod != null || ActivityRecreator.stopMethodLegacy != null)
                            ) {
                                try {
                                    // A null token or main thread leaves the attempt block, which
                                    // also ends in the fallback recreate().
                                    val token = ActivityRecreator.tokenField.get(activity) ?: return@attempt
                                    val mainThread = ActivityRecreator.mainThreadField.get(activity) ?: return@attempt
                                    val application = activity.getApplication()
                                    val callbacks = RecreationCallbacks(activity)
                                    // Before relaunching, the callbacks are registered and a
                                    // kind-9 PairTask holding the token is posted. Afterwards a
                                    // kind-10 PairTask with the application and callbacks is
                                    // posted, on success and on failure alike.
                                    application.registerActivityLifecycleCallbacks(callbacks)

                                    handler.post(PairTask(9, callbacks, token))

                                    val isLegacy = sdkVersion == 26 || sdkVersion == 27
                                    try {
                                        // API 26 and 27 relaunch reflectively through the main
                                        // thread with the activity token; other versions below 28
                                        // call recreate() while the callbacks are registered.
                                        if (isLegacy) {
                                            relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } catch (error: Throwable) {
                                        handler.post(PairTask(10, application, callbacks))
                                        // Rethrowing hands the error to the outer catch, which
                                        // swallows it so the fallback recreate() still runs.
                                        throw error
                                    }
                                    handler.post(PairTask(10, application, callbacks))
                                    // A completed attempt returns here and skips the fallback.
                                    return
                                } catch (error: Throwable) {
                                    // Falls back to a plain recreate below.
                                }
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            10 -> {
                val taskQueue = target as TaskQueue
                val tasks = taskQueue.pendingTasks
                // Runs tasks from the front, removing each only after it has run. The loop stops
                // once current becomes non-null, so a task that sets current halts it with the
                // rest still queued.
                while (!tasks.isEmpty() && taskQueue.current == null) {
                    (tasks.get(0) as QueuedTask).runnable.run()
                    tasks.removeAt(0)
                }
            }
            11 -> {
                (target as io.flutter.plugin.platform.u_2).e(false)
            }
            12 -> {
                BannerView.a(target as BannerView)
            }
            13 -> {
                (target as MessageHandler).sendEmptyMessage(1)
            }
            14 -> {
                (target as MessageHandler).sendEmptyMessage(1)
            }
            15 -> {
                val owner = target as e0_2
                (owner.d as AsyncResult).addCallback(p0_2(16, owner))
            }
            16 -> {
                val manager = target as InstanceManager
                // Nothing happens once the manager is closed, and cleanupRunnable is not posted
                // again either.
                if (!manager.isClosed) {
                    while (true) {
                        // Polls the reference queue until it is empty. Each reference still mapped
                        // to an identifier drops that identifier's strong and weak entries and
                        // sends it on the removeStrongReference channel; unmapped references are
                        // skipped without sending anything.
                        val reference = manager.referenceQueue.poll() as WeakInstanceReference? ?: break
                        val identifier = manager.weakReferencesToIds.remove(reference) as Long?
                        if (identifier != null) {
                            manager.strongInstances.remove(identifier)
                            manager.weakInstances.remove(identifier)
                            val api = manager.finalizationListener.api as InstanceManagerApi
                            val replyHandler = ReplyHandler(0, identifier)
                            e0_2(
                                api.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                InstanceManagerApi.codec.value as MessageCodec,
                                null
                            ).x(listOf(identifier), p0_2(17, replyHandler))
                        }
                    }
                    // cleanupRunnable is posted again after cleanupInterval on every pass that
                    // finds the manager open.
                    manager.handler.postDelayed(manager.cleanupRunnable, manager.cleanupInterval)
                }
            }
            17 -> {
                val serialExecutor = target as SerialExecutor
                val executor = serialExecutor.executor
                val queue = serialExecutor.tasks
                val running = serialExecutor.running
                // compareAndSet lets only one runner hold the flag at a time; a runner that loses
                // returns at once, since the holder resubmits. Each run takes one task, so three
                // queued tasks are run by three successive runners in queue order.
                if (running.compareAndSet(false, true)) {
                    try {
                        val next = queue.poll() as Runnable?
                        if (next != null) {
                            next.run()
                        }
                    } finally {
                        // Clearing the flag in finally means a throwing task does not leave the
                        // executor stuck, and a fresh kind-17 runner is submitted whenever tasks
                        // remain.
                        running.set(false)
                        if (!queue.isEmpty()) {
                            executor.execute(TaskRunner(17, serialExecutor))
                        }
                    }
                }
            }
            18 -> {
                (target as MethodResult).complete()
            }
            19 -> {
                val initializer = target as EngineInitializer
                val engineLoader = initializer.loader as EngineLoader
                engineLoader.flutterJNI.prefetchDefaultFontManager()
            }
            20 -> {
                InAppMessageHtmlBaseView.f(target as WebView)
            }
            21 -> {
                InAppMessageImmersiveBaseView.d(target as View)
            }
            22 -> {
                (target as ToggleIconDelegate).setEndIconActivated(true)
            }
            else -> {
                val delegate = target as DropdownDelegate
                // The popup's current showing state is copied into both the end icon's checked
                // state and popupShowing, keeping the two in step.
                val menuShowing = delegate.autoCompleteTextView.isPopupShowing
                delegate.setEndIconChecked(menuShowing)
                delegate.popupShowing = menuShowing
            }
        }
    }
}
