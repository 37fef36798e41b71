/*
 * Checks the lookup, removal, fold and plus rules of a single context element and of EmptyContext.
 * It uses two keys, each holding a Named element.
 */
package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineContextTest {
    /**
     * Each instance is stored under the key passed in, so two Named values can sit side by side in
     * one context under KeyA and KeyB.
     */
    private class Named(val name: String, key: CoroutineContext.Key<Named>) : AbstractCoroutineContextElement(key)
    private object KeyA : CoroutineContext.Key<Named>
    private object KeyB : CoroutineContext.Key<Named>

    @Test
    fun elementIsAContextOfItself() {
        val a = Named("a", KeyA)
        assertSame(a, a[KeyA])
        assertNull(a[KeyB])
        assertSame(EmptyCoroutineContext, a.minusKey(KeyA))
        assertSame(a, a.minusKey(KeyB))
        assertEquals(listOf("a"), a.fold(listOf<String>()) { acc, e -> acc + (e as Named).name })
        val b = Named("b", KeyB)
        val both = a + b
        assertSame(a, both[KeyA])
        assertSame(b, both[KeyB])
        // A new element under a key already held replaces the old one.
        assertSame(b, (a + Named("a2", KeyA) + b).minusKey(KeyA))
    }

    @Test
    fun emptyContextHoldsNothing() {
        val a = Named("a", KeyA)
        assertSame(a, EmptyContext + a)
        assertNull(EmptyContext[KeyA])
        assertSame(EmptyContext, EmptyContext.minusKey(KeyA))
        // fold on a context with no elements never calls the lambda, so the initial value comes
        // back unchanged.
        assertEquals("init", EmptyContext.fold("init") { _, _ -> "changed" })
    }
}
