package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The elements of a context that were applied to a thread, with the values to restore them to. */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
