package app.dispatch

import com.braze.storage.k1_2
import com.braze.support.ReflectionUtils
import functions.Producer

/**
 * Produces a value from the captured reference and text, using the call selected by [kind].
 */
class ReflectionInvoker(val second: kotlin.jvm.internal.t_2, val first: String, val kind: Int) : Producer {

    /**
     * The kind is fixed at 0, and text comes first here, unlike the primary constructor.
     */
    constructor(first: String, second: kotlin.jvm.internal.t_2) : this(second, first, 0)

    override operator fun invoke(): Any? = when (kind) {
        0 -> ReflectionUtils.e(first, second)
        1 -> com.braze.triggers.managers.a_2.a(second, first)
        else -> k1_2.a(second, first)
    }
}
