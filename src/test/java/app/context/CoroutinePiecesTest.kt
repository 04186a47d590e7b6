/*
 * Exercises several coroutine pieces: a combined context built from nested left pairs, thread
 * context elements, an event loop's task queue and use counts, and a handler on the main looper.
 * The contexts hold three elements, each under its own key object. The loop subclass ignores
 * dispatch and records shutdown, so the effect of the use counts can be observed.
 */
package app.context

import android.os.Looper
import app.threads.restoreThreadContext
import app.threads.updateThreadContext
import coroutines.DispatchedTask
import coroutines.EventLoop
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.ThreadContextElement
import mainthread.MainHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutinePiecesTest {
    /**
     * Each instance sits under the key passed in, so a, b and c share one type yet stay distinct
     * in a context.
     */
    class Named(val name: String, key: CoroutineContext.Key<Named>) : AbstractCoroutineContextElement(key) {
        override fun toString() = name
    }
    object A : CoroutineContext.Key<Named>
    object B : CoroutineContext.Key<Named>
    object C : CoroutineContext.Key<Named>

    private val a = Named("a", A)
    private val b = Named("b", B)
    private val c = Named("c", C)

    @Test
    fun combinedContextFoldsGetsAndPrints() {
        /**
         * Nesting puts a and b on the left, so fold visits a, b, c in that order.
         */
        val ctx = CombinedContext(CombinedContext(a, b), c)
        assertEquals("abc", ctx.fold("") { acc, e -> acc + e })
        assertSame(a, ctx[A])
        assertSame(c, ctx[C])
        assertEquals("[a, b, c]", ctx.toString())
        /**
         * Adding the empty context gives back the very same instance.
         */
        assertSame(ctx, ctx + EmptyCoroutineContext)
    }

    @Test
    fun minusKeyAndEquality() {
        val ctx = CombinedContext(CombinedContext(a, b), c)
        // Removing the rightmost element returns the left pair. Removing A from (a, c) collapses
        // to c alone. Removing the middle element rebuilds the remaining pair.
        assertEquals(CombinedContext(a, b), ctx.minusKey(C))
        assertSame(c, CombinedContext(a, c).minusKey(A))
        assertEquals(CombinedContext(a, c), ctx.minusKey(B))
        // A key that no element uses leaves the context unchanged and returns the same instance.
        assertSame(ctx, ctx.minusKey(object : CoroutineContext.Key<Named> {}))
        val reordered = CombinedContext(CombinedContext(c, a), b)
        // Equality and hash depend on which elements are held, not on their order. A context with
        // fewer elements is unequal.
        assertEquals(ctx, reordered)
        assertEquals(ctx.hashCode(), reordered.hashCode())
        assertNotEquals(ctx, CombinedContext(a, b))
    }

    class Tag(val value: String, private val log: MutableList<String>) :
        ThreadContextElement<String>, AbstractCoroutineContextElement(Key(value)) {
        /**
         * A data-class key built from the value gives x, y and z separate keys, so several tags
         * can coexist in one context.
         */
        data class Key(val v: String) : CoroutineContext.Key<Tag>
        override fun updateThreadContext(context: CoroutineContext): String {
            log += "set $value"; return "old $value"
        }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "restore $oldState"
        }
    }

    @Test
    fun threadContextElementsAreUpdatedAndRestoredInReverse() {
        val log = mutableListOf<String>()
        val two = Tag("x", log) + Tag("y", log) + a
        // Updates run left to right and restores run in reverse. Each restore receives the state
        // its own update returned.
        restoreThreadContext(two, updateThreadContext(two, null))
        assertEquals(listOf("set x", "set y", "restore old y", "restore old x"), log)
        log.clear()
        val one = Tag("z", log) + a
        restoreThreadContext(one, updateThreadContext(one, null))
        assertEquals(listOf("set z", "restore old z"), log)
        // A context with no thread context element touches nothing, so the log keeps its two
        // entries.
        val none = updateThreadContext(a, null)
        restoreThreadContext(a, none)
        assertEquals(2, log.size)
    }

    class Loop : EventLoop() {
        var shut = false
        override fun dispatch(context: CoroutineContext, block: Runnable) = Unit
        override fun shutdown() { shut = true }
    }

    @Test
    fun eventLoopQueueGrowsAndKeepsOrder() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        repeat(3) { i -> loop.enqueueTask(object : DispatchedTask<Unit>() { override fun run() { ran += i } }) }
        assertTrue(loop.runNextTask())
        // After one task has run, 39 tasks are pending, so the queue's element array has grown to
        // 64 slots while keeping FIFO order.
        for (i in 3 until 40) loop.enqueueTask(object : DispatchedTask<Unit>() { override fun run() { ran += i } })
        assertEquals(64, loop.taskQueue!!.elements.size)
        while (loop.runNextTask()) Unit
        assertEquals((0 until 40).toList(), ran)
        assertFalse(loop.runNextTask())
    }

    @Test
    fun eventLoopCountsUses() {
        val loop = Loop()
        // Taking an unconfined use activates the unconfined loop. Releasing that use alone
        // deactivates it without calling shutdown.
        loop.useECount(true)
        assertTrue(loop.isUnconfinedLoopActive)
        loop.unECount(true)
        assertFalse(loop.isUnconfinedLoopActive)
        assertFalse(loop.shut)
        loop.useECount(false)
        assertFalse(loop.isUnconfinedLoopActive)
        loop.useECount(true)
        // a confined use released while an unconfined one is active
        loop.unECount(false)
        assertTrue(loop.isUnconfinedLoopActive)
        assertFalse(loop.shut)
        // Once a confined use has also been taken, the final release calls shutdown.
        loop.unECount(true)
        assertTrue(loop.shut)
    }

    @Test
    fun mainHandlerPostsToTheLooper() {
        val handler = MainHandler.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        var ran = false
        handler.post { ran = true }
        // Posting only queues the runnable; idling the main looper runs it.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
