/*
 * Stands for a context with no elements: folding returns the initial value untouched, lookups find
 * nothing, removing any key changes nothing, and adding another context yields that context as is.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * Being an object, it has a single instance, so CombinedContext can test for it with identity
 * checks.
 */
public object EmptyContext : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return initial
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return null
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return this
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return context
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
