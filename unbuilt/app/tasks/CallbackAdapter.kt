/*
 * Adapts a one-argument callback to one of twelve numbered behaviours or a fallback, picked by
 * kind, with target carrying the object that behaviour needs. invoke casts target and the argument
 * to the types that kind expects. It then calls a static helper, forwards a rewrapped result,
 * releases a latch or signal, or builds a label. A kind paired with the wrong target fails only
 * when invoke casts it.
 */
package app.tasks

import android.util.Log

import com.braze.BrazeUser
import com.braze.brazeplugin.BrazeBannerView
import com.braze.brazeplugin.BrazePlugin
import com.braze.models.outgoing.AttributionData
import com.braze.storage.o1_2
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.banners.BannerView

import channel.MethodResult
import deferred.ValueProvider
import descriptors.ClassDescriptor
import loaders.TileRequest
import maps.ApiError
import maps.Tile
import maps.TileResult
import result.Outcome
import sync.Signal
import sync.SignalToken

import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function1

import webview.WrappedResult

class CallbackAdapter(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Builds a kind-10 adapter that keeps only the signal, not the token, so invoking it completes
     * the signal with null whatever argument arrives.
     */
    constructor(signal: Signal, token: SignalToken) : this(10, signal)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return BrazeBannerView.b(target as BrazeBannerView, p1 as Double?)
            1 -> return BrazePlugin.h(target as MethodResult, p1 as BrazeUser?)
            2 -> return BrazePlugin.e(target as AttributionData, p1 as BrazeUser?)
            3 -> {
                val provider = target as ValueProvider
                return provider.invoke()
            }
            4 -> {
                val instance = target as CallbackAdapter
                // Unwraps the Outcome and passes its value on as a TileResult, so an Outcome
                // source can feed a TileResult consumer such as a kind-5 adapter.
                val unboxed = (p1 as Outcome).value
                instance.invoke(TileResult(unboxed))
                return Unit
            }
            5 -> {
                val tileRequest = target as TileRequest
                val tileResult = p1 as TileResult
                // A null tile is the failure case and is logged, but the latch below is counted
                // down either way, so a thread waiting on the request is released whether or not a
                // tile arrived.
                tileRequest.tile = tileResult.data as Tile?
                if (tileRequest.tile == null) {
                    val error = tileResult.error
                    if (error is ApiError) {
                        Log.e("TileProviderController", "Can't get tile: errorCode = " + error.errorCode + ", errorMessage = " + error.errorMessage + ", date = " + error.errorDetails)
                    } else {
                        Log.e("TileProviderController", "Can't get tile: " + error)
                    }
                }
                (tileRequest.latch as CountDownLatch).countDown()
                return Unit
            }
            6 -> {
                return RemoveFromCustomAttributeArrayStep.a(target as StepData, p1 as BrazeUser?)
            }
            7 -> {
                return BannerView.c(target as BannerView, p1 as Double?)
            }
            8 -> {
                val instance = target as Function1<Any?, Any?>
                // Same as kind 4, but any one-argument function receives the value as a
                // WrappedResult.
                val unboxed = (p1 as Outcome).value
                instance.invoke(WrappedResult(unboxed))
                return Unit
            }
            9 -> {
                // Returning a placeholder for the target itself keeps a self-containing
                // collection's string form from recursing.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }
            10 -> {
                (target as Signal).complete(null)
                return Unit
            }
            11 -> {
                val descriptor = target as ClassDescriptor
                val index = p1 as Int
                // Index 2, for example, gives the third entry of names, then ": ", then the name
                // of element 2.
                return "${descriptor.names[index]}: ${descriptor.element(index).name()}"
            }
            else -> return o1_2.a(target as o1_2, p1 as String?)
        }
    }
}
