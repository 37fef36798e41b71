/*
 * Holds a selector and two untyped values, so that one of many fixed calls can be built now and
 * run later through the Producer invoke operator. Nothing is checked when the object is built. On
 * each invoke, the when block casts first and second to the types its chosen call needs and
 * returns that call's result, so a value of the wrong type fails with ClassCastException only at
 * invoke time.
 */
package app.dispatch

import actions.ActionContext
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.braze.enums.Channel
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.b0_2
import com.braze.managers.b1_2
import com.braze.managers.i_2
import com.braze.managers.t0_2
import com.braze.managers.x0
import com.braze.models.Banner
import com.braze.models.k_2
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import functions.Producer
import org.json.JSONArray
import properties.PropertyHandle
import records.RecordEntry
import java.io.File
import java.net.URL

/**
 * Produces a value by passing the captured [first] and [second] values to the call selected by [kind].
 */
class ActionInvoker(val kind: Int, val first: Any?, val second: Any?) : Producer {

    /**
     * Reorders its arguments into the primary constructor: ActionInvoker(x, uri, 13) yields kind
     * 13, first uri and second x, the shape that Uri-first branches such as 0 and 13 expect.
     */
    constructor(second: Any?, uri: Uri, kind: Int) : this(kind, uri, second)

    /**
     * The cast to Array<String> in the last branch cannot check element types at runtime, so it is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
        0 -> BrazeImageUtils.b(first as Uri, second as BitmapFactory.Options)
        1 -> BrazeImageUtils.t(first as URL, second as BitmapFactory.Options)
        2 -> BrazeImageUtils.j(first as String, second as Exception)
        3 -> IntentUtils.b(first as ComponentName, second as Intent)
        4 -> WebContentUtils.j(first as File, second as String)
        // first is passed uncast, so it may be null or of any type; only second is checked.
        5 -> com.braze.support.delegates.a_2.a(first, second as PropertyHandle)
        6 -> com.braze.communication.dust.h_2.a(first as kotlin.jvm.internal.t_2, second as kotlin.jvm.internal.t_2)
        7 -> com.braze.triggers.actions.g_2.a(first as com.braze.triggers.actions.g_2, second as com.braze.triggers.events.b_2)
        8 -> com.braze.triggers.managers.a_2.a(first as String, second as RecordEntry)
        9 -> com.braze.triggers.managers.a_2.a(first as com.braze.triggers.actions.a_2, second as String)
        10 -> com.braze.triggers.managers.b_2.a(first as String, second as Map<*, *>)
        11 -> com.braze.triggers.managers.f_2.a(first as com.braze.triggers.events.b_2, second as kotlin.jvm.internal.t_2)
        12 -> com.braze.events.b_2.a(first as Class<*>, second as Set<*>)
        13 -> UriAction.g(first as Uri, second as Bundle)
        // This branch and the next pass second before first, so the Uri kept in first becomes the
        // call's second argument.
        14 -> BrazeActionParser.j(second as Channel, first as Uri)
        15 -> DefaultBrazeImageLoader.d(second as Map.Entry<*, *>, first as Uri)
        16 -> DefaultBrazeImageLoader.b(first as String, second as DefaultBrazeImageLoader)
        17 -> StepData.e(first as ActionContext, second as StepData)
        18 -> b0_2.a(first as String, second as b0_2)
        19 -> b1_2.a(first as com.braze.events.internal.t_2, second as x0)
        20 -> com.braze.managers.f_2.a(first as String, second as View)
        21 -> com.braze.managers.f_2.a(first as com.braze.managers.c_2, second as String)
        22 -> i_2.a(first as String, second as Banner)
        23 -> i_2.a(first as i_2, second as List<*>)
        24 -> com.braze.managers.m_2.a(first as com.braze.managers.m_2, second as String)
        25 -> com.braze.managers.q.a(first as com.braze.managers.q, second as k_2)
        26 -> t0_2.a(first as List<*>, second as ArrayList<*>)
        27 -> com.braze.models.h_2.a(first, second as JSONArray)
        // Kind 28 and the fallback call the same-named method, told apart by the type second is
        // cast to; any kind outside 0 to 28, negative ones included, reaches the fallback and
        // needs an Array<String>.
        28 -> com.braze.models.outgoing.event.a_2.b(first as String, second as com.braze.enums.f_2)
        else -> com.braze.models.outgoing.event.a_2.b(first as String, second as Array<String>)
    }
}
