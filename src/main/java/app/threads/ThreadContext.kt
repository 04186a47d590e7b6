/*
 * Switches thread-local state for the ThreadContextElement entries of a coroutine context and
 * restores it afterwards. updateThreadContext counts those elements and returns one of three
 * things. With none it returns a marker, with one it returns that element's old value, and with
 * several it returns a ThreadState filled by countAll. restoreThreadContext takes that return
 * value and undoes the matching case.
 */
package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import symbols.Symbol

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

private val updateState: Function2<Any?, CoroutineContext.Element, Any?> =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            // The first element replaces the starting 0 with itself. A second finds a non-Int
            // state, counts it as 1 and returns 2, and each later element adds 1.
            val s = state as? Int ?: 1
            if (s == 0) element else s + 1
        } else state
    }

private val countAll: Function2<ThreadState, CoroutineContext.Element, ThreadState> =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadState = element as ThreadContextElement<Any?>
            val oldValue = threadState.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index] = threadState
            state.index++
        }
        state
    }

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState skips the counting fold.
    val countOrElement = oldState ?: context.fold(0, updateState)!!
    @Suppress("IMPLICIT_CAST_TO_ANY")
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), countAll)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // Walks backwards, so the elements are restored in the reverse of the order in which
            // countAll updated them.
            var i = oldState.elements.size - 1
            while (i >= 0) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
                i--
            }
        }
        else -> {
            val element = context.fold<ThreadContextElement<Any?>?>(null) { found, element ->
                found
                    ?: if (element is ThreadContextElement<*>) element as ThreadContextElement<Any?> else null
            }!!
            element.restoreThreadContext(context, oldState)
        }
    }
}
