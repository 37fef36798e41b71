/*
 * Wraps one captured value and a selector, and on each invoke passes that value to one of thirteen
 * fixed calls and returns its result.
 */
package app.dispatch

import com.braze.Braze
import com.braze.support.ValidationUtils
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import functions.Producer

/**
 * Produces a value by passing the captured [value] to the call selected by [kind].
 */
class ValueInvoker(val value: kotlin.jvm.internal.t_2, val kind: Int) : Producer {
    /**
     * Nothing is cached, so each invoke repeats the call; any kind outside 0 to 11 takes the last
     * branch.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> ValidationUtils.e(value)
        1 -> WebContentUtils.b(value)
        2 -> WebContentUtils.i(value)
        3 -> com.braze.communication.dust.g_2.a(value)
        4 -> com.braze.communication.dust.h_2.a(value)
        5 -> com.braze.communication.dust.h_2.b(value)
        6 -> com.braze.managers.n_2.a(value)
        7 -> UriUtils.c(value)
        8 -> UriUtils.b(value)
        9 -> Braze.J0(value)
        10 -> Braze.b2(value)
        11 -> Braze.h(value)
        else -> com.braze.storage.l_2.a(value)
    }
}
