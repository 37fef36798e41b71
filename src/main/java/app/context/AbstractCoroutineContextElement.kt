/*
 * Base for a coroutine context element that carries a key fixed at construction. Folding applies
 * the operation exactly once, to the element itself, so a lone element acts as a one-item context.
 */
package app.context

import kotlin.coroutines.CoroutineContext

public abstract class AbstractCoroutineContextElement(key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    /**
     * Final, so subclasses cannot swap the key that lookup and removal compare against.
     */
    final override val key: CoroutineContext.Key<*>

    init {
        this.key = key
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this as CoroutineContext.Element)
    }

    /**
     * The lookup, removal and combination below are handed to the stdlib Element's own defaults.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }
}
