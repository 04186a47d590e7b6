package queue

/** Ring buffer storage for an event loop's task queue; its capacity stays a power of two. */
class CircularQueue {
    @JvmField var elements: Array<Any?> = arrayOfNulls(16)
    @JvmField var head = 0
    @JvmField var tail = 0
}
