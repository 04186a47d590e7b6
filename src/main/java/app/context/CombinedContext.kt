/*
 * Holds a coroutine context as a chain of nodes, each pairing a left context with one element.
 * Lookups walk from the newest element leftward, fold visits elements oldest first, and removing a
 * key rebuilds only the nodes on its path. Equality compares element counts first and then looks
 * up each element in the other chain, so element order does not matter.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A combination of the [left] coroutine context and an [element],
 * so that methods on it such as [get] and [fold] include that element
 * into their result.
 */
internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    /**
     * Recurses into left first, so elements reach operation oldest to newest: for A then B the
     * result is operation(operation(initial, A), B).
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Loops instead of recursing and checks each node's element before moving left, so a newer
     * element with the same key wins.
     */
    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            super.plus(context)

    /**
     * A match here drops this node and returns left; otherwise the result for left decides whether
     * this node is reused, shrunk to its element, or rebuilt.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // both chains must hold the same number of elements
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        var cur: CombinedContext = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }
        if (otherSize != size) return false
        // and the other context must contain every element of this one
        cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return other[next.key] == next
            }
        }
    }

    /**
     * Sums the hashes down the chain, so the result ignores order, as equals does.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
