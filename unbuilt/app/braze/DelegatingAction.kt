/*
 * Packs an integer selector and two untyped operands into a function that takes no arguments.
 * Invoking it casts the operands to the types the selected case expects, then either forwards them
 * to one static helper or, in case 7, builds a map of alternative names. The operands are fixed at
 * construction, so an instance can be made early and run later. Any selector outside 0 to 19 takes
 * the last branch.
 */
package app.braze

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.json.DuplicateNameException
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.k_2
import com.braze.models.response.m_2
import com.braze.push.BrazePushReceiver
import com.braze.requests.d_2
import com.braze.requests.f_2
import com.braze.requests.framework.h_2
import com.braze.requests.framework.queue.c_2
import com.braze.storage.BannersDataStoreProvider
import com.braze.storage.ContentCardsDataStoreProvider
import com.braze.storage.DustDataStoreProvider
import com.braze.storage.PushMaxDataStoreProvider
import com.braze.storage.SdkAuthenticationDataStoreProvider
import com.braze.storage.SdkMetadataDataStoreProvider
import com.braze.storage.TriggerDataStoreProvider
import com.braze.storage.l_2
import com.braze.storage.q
import com.braze.storage.s0_2
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.support.ViewUtils
import java.util.LinkedHashMap
import kotlin.jvm.internal.t_2
import org.json.JSONArray
import org.json.JSONObject
import types.ElementKind
import types.TypeModel
import processor.Alias
import processor.Processor
import validation.Validator

public class DelegatingAction : Function0<Any?> {
    @JvmField
    val p1: Any?
    @JvmField
    val p2: Any?
    @JvmField
    val type: Int

    /**
     * Operands are stored in argument order. A wrong operand type is not caught here; it surfaces
     * as a ClassCastException when invoke runs the matching cast.
     */
    public constructor(type: Int, p1: Any?, p2: Any?) {
        this.type = type
        this.p1 = p1
        this.p2 = p2
    }

    // The string argument is stored as the first operand.
    public constructor(type: Int, p2: Any?, p1: String?) {
        // Overload resolution picks this constructor whenever the third argument is statically a
        // String, so the second argument becomes p2.
        this.type = type
        this.p2 = p2
        this.p1 = p1
    }

    public override fun invoke(): Any? {
        // In cases 1 and 9 to 15 the helper receives p2 first and p1, as a String, second.
        when (type) {
            0 -> return BrazePushReceiver.Companion.y(p1 as String?, p2 as Intent?)
            1 -> return BackgroundInAppMessagePreparer.a(
                p2 as IInAppMessageZippedAssetHtml?,
                p1 as String?
            )

            2 -> return d_2.a(
                p1 as d_2?,
                p2 as JSONObject?
            )

            3 -> return d_2.a(
                p1 as d_2?,
                p2 as JSONArray?
            )

            4 -> return d_2.a(
                p1 as d_2?,
                p2 as m_2?
            )

            5 -> return ViewUtils.f(
                p1 as View?,
                p2 as ViewGroup?
            )

            6 -> return c_2.a(
                p1 as f_2?,
                p2 as h_2?
            )

            7 -> return run {
                val model = p1 as TypeModel
                val env = p2 as Processor
                val found: MutableMap<String, Int> = LinkedHashMap()
                // Runs first for every model, including one with no properties, before any names
                // are gathered.
                Validator.validate(model, env)
                // Maps every alternative name to its element index; a name given twice is rejected.
                for (i in 0..<model.propertyCount()) {
                    val aliases = model.propertiesAt(i).mapNotNull { it as? Alias }
                    // A property contributes names only when exactly one Alias is among its items.
                    // None, or two or more, leave alias null and the property is skipped.
                    val alias = if (aliases.size == 1) aliases.get(0) else null as Alias?
                    val names: Array<out String>? = alias?.names()
                    if (names != null) {
                        for (name in names) {
                            // The label is worked out per name, but it is only used in the error
                            // message.
                            val kind = if (model.kind()
                                == ElementKind.ENUM
                            )
                                "enum value"
                            else
                                "property"
                            // Example: if property 0 lists "a" and property 2 also lists "a", the
                            // second sighting finds found["a"] = 0 and throws, naming both
                            // properties. A name repeated within one property's own list is
                            // rejected too, because it was stored on its first pass.
                            if (found.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + kind + " " + model.name(i) + " " +
                                        "is already one of the names for " + kind + " " +
                                        model.name((found.getValue(name))!!) + " in " + model
                                throw DuplicateNameException(message)
                            }
                            // Keeps the index of the property that claimed the name first.
                            found[name] = i
                        }
                    }
                }
                // An empty map is returned when no names were collected. Otherwise the
                // LinkedHashMap is returned, keeping names in the order they were met.
                if (found.isEmpty()) emptyMap<String, Int>() else found
            }

            8 -> return Braze.N(
                p1 as Braze?,
                p2 as Context?
            )

            9 -> return BannersDataStoreProvider.d(
                p2 as BannersDataStoreProvider?,
                p1 as String?
            )

            10 -> return ContentCardsDataStoreProvider.d(
                p2 as ContentCardsDataStoreProvider?,
                p1 as String?
            )

            11 -> return DustDataStoreProvider.d(
                p2 as DustDataStoreProvider?,
                p1 as String?
            )

            12 -> return PushMaxDataStoreProvider.d(
                p2 as PushMaxDataStoreProvider?,
                p1 as String?
            )

            13 -> return SdkAuthenticationDataStoreProvider.d(
                p2 as SdkAuthenticationDataStoreProvider?,
                p1 as String?
            )

            14 -> return SdkMetadataDataStoreProvider.d(
                p2 as SdkMetadataDataStoreProvider?,
                p1 as String?
            )

            15 -> return TriggerDataStoreProvider.d(
                p2 as TriggerDataStoreProvider?,
                p1 as String?
            )

            // Cases 16 and 17 reach different overloads of l_2.a, chosen by the static types of
            // the casts.
            16 -> return l_2.a(p1 as kotlin.collections.Set<String?>?, p2 as kotlin.collections.Set<String?>?)
            17 -> return l_2.a(p1 as t_2?, p2 as l_2?)
            18 -> return q.a(
                p1 as kotlin.collections.Map<kotlin.String?, kotlin.Any?>?,
                p2 as kotlin.collections.Set<String?>?
            )

            19 -> return s0_2.a(
                p1 as s0_2?,
                p2 as kotlin.collections.Set<String?>?
            )

            else -> return s0_2.a(
                p1 as s0_2?,
                p2 as k_2?
            )
        }
    }
}
