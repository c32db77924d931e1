/*
 * Stores a coroutine context as a chain that leans left: each node holds one element and the
 * context to its left, and a plain element ends the chain. Lookup, removal and equality walk the
 * chain from the newest element leftwards, fold walks it oldest first, and plus is handed to
 * BaseAdUnit.plusContext.
 */
package app.coroutines

import app.base.BaseAdUnit
import app.coroutines.CoroutineContext.Element
import app.coroutines.CoroutineContext.Key
import app.functions.FoldLambda
import java.io.Serializable

class CombinedContext(val element: Element, val left: CoroutineContext) : CoroutineContext, Serializable {
    /**
     * The node's own element is checked first, so a newer element hides an older one with the same
     * key. The loop walks the chain without recursion.
     */
    override operator fun get(key: Key<*>): Element? {
        var cur: CombinedContext = this
        while (true) {
            val found: Element? = cur.element.get(key)
            if (found != null) return found
            val next: CoroutineContext = cur.left
            if (next is CombinedContext) cur = next
            else return next.get(key)
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        val own: Element = element
        // If this node's element has the key, removing it leaves just left.
        own.get(key)?.let { return left }
        val result: CoroutineContext = left.minusKey(key)
        // The identity of the result shows what changed. If it is left itself, the key was absent
        // and this node is reused. If it is empty, only own is left, so the bare element is
        // returned instead of a one-element node.
        return if (result === left) this
        else if (result === EmptyCoroutineContext) own
        else CombinedContext(own, result)
    }

    override fun plus(context: CoroutineContext): CoroutineContext = BaseAdUnit.plusContext(this, context)

    /**
     * Folds left first, so operation sees the elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    // Equal when both hold the same number of elements and every element of this is in other
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        fun size(c: CombinedContext): Int {
            var n: Int = 1
            var cur: CoroutineContext = c.left
            while (cur is CombinedContext) { n++; cur = cur.left }
            return n
        }
        // Equal sizes plus every element of this being found in other means both chains hold the
        // same elements.
        if (size(this) != size(other)) return false
        var cur: CombinedContext = this
        while (true) {
            val current: Element = cur.element
            if (other.get(current.key) != current) return false
            val next: CoroutineContext = cur.left
            if (next is CombinedContext) cur = next
            else {
                // The tail of the chain is a single element and is checked the same way.
                val last: Element = next as Element
                return other.get(last.key) == last
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[${fold("", FoldLambda.elementJoiner)}]"
}
