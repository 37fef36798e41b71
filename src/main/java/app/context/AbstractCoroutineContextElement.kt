package app.context

import com.google.android.gms.internal.measurement.g4_2
import kotlin.coroutines.CoroutineContext

/**
 * A single element acts as a context that holds only itself.
 */
public abstract class AbstractCoroutineContextElement(key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>

    init {
        this.key = key
    }

    /**
     * A lone element applies the operation exactly once, to itself.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this as CoroutineContext.Element)
    }

    /**
     * The lookup, removal and combination below are handed to g4_2 together with this element.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return g4_2.k(this, key) as E?
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return g4_2.n(this, key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return g4_2.s(this, context)
    }
}
