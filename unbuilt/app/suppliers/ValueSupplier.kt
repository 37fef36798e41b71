/*
 * Produces a value on demand by choosing one helper call from kind and casting the stored input
 * and options to the parameter types that call takes. Nearly every branch is a single delegation
 * whose result becomes the return value of invoke. Kind 28 is the one branch with logic of its
 * own. It takes a serialization descriptor and JSON settings and builds a map from each
 * alternative element name to that element's index, failing on any name claimed twice.
 */
package app.suppliers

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
import data.Record
import descriptors.Descriptor
import descriptors.ElementKind
import failures.SerializationFailure
import functions.Producer
import java.io.File
import java.net.URL
import json.AlternativeNames
import json.JsonSettings
import naming.NamingChecks
import org.json.JSONArray
import reflection.PropertyHandle
import steps.StepContext

/**
 * A supplier which accepts two inputs and provides a certain value as the output.
 */
class ValueSupplier(@JvmField val kind: Int, @JvmField val input: Any?, @JvmField val options: Any?) : Producer {
    /**
     * Reorders its arguments into the primary constructor, so this form only builds suppliers
     * whose input is a Uri, as kinds 0, 13, 14 and 15 expect.
     */
    constructor(options: Any?, input: Uri?, kind: Int) : this(kind, input, options)

    /**
     * The casts are unchecked until this runs. A kind paired with input or options of another type
     * fails here with ClassCastException, and any kind other than 0 through 28 falls to the last
     * branch.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> BrazeImageUtils.b(this.input as Uri, this.options as BitmapFactory.Options)
        1 -> BrazeImageUtils.t(this.input as URL, this.options as BitmapFactory.Options)
        2 -> BrazeImageUtils.j(this.input as String, this.options as Exception)
        3 -> IntentUtils.b(this.input as ComponentName, this.options as Intent)
        4 -> WebContentUtils.j(this.input as File, this.options as String)
        5 -> {
            val property = this.options as PropertyHandle
            // Input is passed through uncast; only the options value must be a PropertyHandle.
            com.braze.support.delegates.a_2.a(this.input, property)
        }
        6 -> com.braze.communication.dust.h_2.a(
            this.input as kotlin.jvm.internal.r_2,
            this.options as kotlin.jvm.internal.r_2
        )
        7 -> com.braze.triggers.actions.g_2.a(
            this.input as com.braze.triggers.actions.g_2,
            this.options as com.braze.triggers.events.b_2
        )
        8 -> com.braze.triggers.managers.a_2.a(this.input as String, this.options as Record)
        9 -> com.braze.triggers.managers.a_2.a(this.input as com.braze.triggers.actions.a_2, this.options as String)
        10 -> com.braze.triggers.managers.b_2.a(this.input as String, this.options as Map<*, *>)
        11 -> com.braze.triggers.managers.f_2.a(
            this.input as com.braze.triggers.events.b_2,
            this.options as kotlin.jvm.internal.r_2
        )
        12 -> com.braze.events.b_2.a(this.input as Class<*>, this.options as Set<*>)
        13 -> UriAction.g(this.input as Uri, this.options as Bundle)
        // Here, as in kind 15, options is the first argument and input the second.
        14 -> BrazeActionParser.j(this.options as Channel, this.input as Uri)
        15 -> DefaultBrazeImageLoader.d(this.options as Map.Entry<*, *>, this.input as Uri)
        16 -> DefaultBrazeImageLoader.b(this.input as String, this.options as DefaultBrazeImageLoader)
        17 -> StepData.e(this.input as StepContext, this.options as StepData)
        18 -> b0_2.a(this.input as String, this.options as b0_2)
        19 -> b1_2.a(this.input as com.braze.events.internal.t_2, this.options as x0)
        20 -> com.braze.managers.f_2.a(this.input as String, this.options as View)
        21 -> com.braze.managers.f_2.a(this.input as com.braze.managers.c_2, this.options as String)
        22 -> i_2.a(this.input as String, this.options as Banner)
        23 -> i_2.a(this.input as i_2, this.options as List<*>)
        24 -> com.braze.managers.m_2.a(this.input as com.braze.managers.m_2, this.options as String)
        25 -> com.braze.managers.q.a(this.input as com.braze.managers.q, this.options as k_2)
        26 -> t0_2.a(this.input as List<*>, this.options as ArrayList<*>)
        27 -> {
            val array = this.options as JSONArray
            com.braze.models.h_2.a(this.input, array)
        }
        28 -> {
            val descriptor = this.input as Descriptor
            val settings = this.options as JsonSettings
            val map: MutableMap<String, Int> = LinkedHashMap()
            // Naming checks run before any name is collected, so their failures surface first.
            NamingChecks.check(descriptor, settings)
            val count = descriptor.elementCount()
            for (i in 0 until count) {
                val annotations: Iterable<*> = descriptor.elementAnnotations(i)
                val list = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is AlternativeNames) {
                        list.add(annotation)
                    }
                }
                // Only an element carrying exactly one AlternativeNames annotation contributes
                // names; an element with none or with several is skipped.
                val alternativeNames = (if (list.size == 1) list[0] else null) as AlternativeNames?
                if (alternativeNames != null) {
                    val names = alternativeNames.names()
                    if (names != null) {
                        for (name in names) {
                            // The label depends only on the descriptor's kind and is used only in
                            // the error text.
                            val elementKind = if (descriptor.kind() == ElementKind.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Any name already mapped is rejected, whether it came from an earlier
                            // element or from earlier in this element's own list. For example,
                            // element 0 with names a and b and element 1 with c gives {a=0, b=0,
                            // c=1}. If element 1 also listed a, the message would name element 1
                            // and element 0.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + elementKind + " " + descriptor.elementName(i) +
                                    " is already one of the names for " + elementKind + " " +
                                    descriptor.elementName(map.getValue(name)) + " in " + descriptor
                                throw SerializationFailure(message)
                            }
                            map[name] = i
                        }
                    }
                }
            }
            // With no alternative names at all, a shared empty map is returned instead of the
            // empty LinkedHashMap; otherwise the returned map keeps insertion order.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        else -> com.braze.models.outgoing.event.a_2.b(this.input as String, this.options as com.braze.enums.f_2)
    }
}
