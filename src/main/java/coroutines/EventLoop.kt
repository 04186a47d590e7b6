/*
 * Base for a coroutine dispatcher that runs queued tasks one at a time from a growable circular
 * buffer and counts the users that hold it. useCount packs two counters into one Long, so both can
 * be tested with a single comparison. taskQueue is created on the first enqueueTask and drained by
 * runNextTask. unECount calls shutdown once the count falls to zero or below, but only if a
 * confined use was ever registered.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import queue.CircularQueue

abstract class EventLoop : CoroutineDispatcher() {
    // Unconfined uses add 1 shl 32, confined uses add 1
    @JvmField
    var useCount: Long = 0
    @JvmField
    var shouldShutdownWhenEmpty = false

    @JvmField
    var taskQueue: CircularQueue? = null

    /**
     * True once any unconfined use is counted, meaning a value of at least 4294967296, whatever
     * the confined count in the low bits.
     */
    val isUnconfinedLoopActive: Boolean get() = useCount >= delta(unconfined = true)

    fun enqueueTask(task: DispatchedTask<*>) {
        val queue = taskQueue ?: CircularQueue().also { taskQueue = it }
        // Circular buffer: store at the tail, double the capacity once the tail reaches the head
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps correctly only when the array size is a power of two, and doubling keeps
        // that property; with size 16, tail 15 wraps to 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // Tail meeting head means the buffer is full, so it grows at once; that keeps head == tail
        // meaning empty in runNextTask.
        if (queue.tail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Unrolls the ring into order: with size 8 and head 3, slots 3..7 go to 0..4 and slots
            // 0..2 go to 5..7, then head becomes 0 and tail 8.
            elements.copyInto(newElements, startIndex = head)
            elements.copyInto(newElements, destinationOffset = elements.size - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var element: Any? = null
        if (head != queue.tail) {
            val elements = queue.elements
            element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
        }
        // An empty or never-created queue returns false without running anything.
        val task = element as DispatchedTask<*>? ?: return false
        task.run()
        return true
    }

    fun useECount(unconfined: Boolean) { // makes eventLoops in use
        useCount += delta(unconfined)
        if (!unconfined) shouldShutdownWhenEmpty = true // mark as non-confined
    }

    fun unECount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        // shouldShutdownWhenEmpty is never cleared, so once a confined use has occurred, every
        // drop to zero or below triggers shutdown.
        if (useCount > 0) return
        // correctly shutdown confined loop if needed
        if (shouldShutdownWhenEmpty) shutdown()
    }

    fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    open fun shutdown() {}
}
