/*
 * Represents a context of two or more elements as a chain leaning left. Each node holds one
 * element plus the rest of the context on its left, and the far left end is a single Element
 * rather than another node, which equals relies on. Lookups walk from this node leftward, while
 * fold runs the other way and reaches the leftmost element first. Removal rebuilds only the nodes
 * in front of the removed element. Combining with another context and printing go through fold
 * with numbered FoldOperation instances.
 */
package app.context

import dispatch.FoldOperation
import java.io.Serializable
import kotlin.coroutines.CoroutineContext

public class CombinedContext(
    element: CoroutineContext.Element,
    left: CoroutineContext
) : CoroutineContext, Serializable {
    @JvmField
    val element: CoroutineContext.Element
    @JvmField
    val left: CoroutineContext

    init {
        this.left = left
        this.element = element
    }

    // Equal when both hold the same number of elements and every element of this context is found in the other.
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CombinedContext) {
                // Counts start at 2 because a node whose left side is not a node holds exactly two
                // elements, and each further node down the chain adds one. For node(c, node(b, a))
                // the count is 3.
                var thisSize = 2
                var cur: CombinedContext? = other
                var size: Int = 2
                while (true) {
                    val next = cur!!.left
                    cur = next as? CombinedContext
                    if (cur == null) {
                        var thisCur: CombinedContext? = this
                        while (true) {
                            val thisNext = thisCur!!.left
                            thisCur = thisNext as? CombinedContext
                            if (thisCur == null) {
                                // Order is ignored: with equal sizes, each element is looked up by
                                // key in other, so [a, b] equals [b, a].
                                if (size == thisSize) {
                                    var elementCur: CombinedContext? = this
                                    var result = false
                                    while (true) {
                                        val element = elementCur!!.element
                                        if (other.get(element.key) != element) {
                                            break
                                        }
                                        val rest = elementCur.left
                                        if (rest !is CombinedContext) {
                                            val last = rest as CoroutineContext.Element
                                            // The leftmost element decides the result once every
                                            // earlier element has matched.
                                            result = other.get(last.key) == last
                                            break
                                        }
                                        elementCur = rest
                                    }
                                    if (result) {
                                        return true
                                    }
                                }
                                return false
                            }
                            thisSize++
                        }
                    }
                    ++size
                }
            }
            return false
        }
        return true
    }

    /**
     * The left side is folded first and this node's element is applied last, so node(c, node(b,
     * a)) visits a, then b, then c.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(
            this.left.fold<R>(
                initial as R,
                operation
            ) as R, this.element
        )
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur: CombinedContext? = this
        while (true) {
            // This node's element is checked before moving left, and the first match wins.
            val found = cur!!.element[key]
            if (found != null) {
                return found
            }
            val rest = cur.left
            if (rest !is CombinedContext) {
                // Here the left side is the final element, and its own get ends the search.
                return rest.get(key)
            }
            cur = rest
        }
    }

    /**
     * Summing keeps the hash independent of element order, in line with equals.
     */
    override fun hashCode(): Int {
        return this.left.hashCode() + this.element.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val element = this.element
        val found = element.get(key)
        val context = this.left
        // When the key matches this node's element, only that element is dropped and the left side
        // is returned unchanged.
        if (found != null) {
            return context
        }
        val minusKeyLeft = context.minusKey(key)
        // An identical left side means the key was absent, so this node is reused. An empty left
        // means only this element is left, so it is returned alone rather than wrapped in a node
        // with an empty side.
        return if (minusKeyLeft === context) {
            this
        } else if (minusKeyLeft === EmptyContext) {
            element
        } else {
            CombinedContext(element, minusKeyLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyContext) {
            return this
        }
        // Each element of the argument is folded in turn onto this context as the starting
        // accumulator.
        return context.fold(this as CoroutineContext, FoldOperation(8)) as CoroutineContext
    }

    override fun toString(): String {
        // Elements appear in fold order, leftmost first, inside brackets.
        return "[" + this.fold(
            "",
            FoldOperation(7)
        ) as String + ']'
    }
}
