/*
 * Holds a coroutine dispatcher for the main looper whose Handler posts asynchronous messages; if
 * building it throws anything, main stays null. createHandler picks its route by API level. On 28
 * and up it calls Handler.createAsync through reflection; below that it tries the hidden
 * three-argument constructor and falls back to an ordinary Handler when that constructor is
 * missing.
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    private val main: HandlerDispatcher? = try {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher(null)
    } catch (e: Throwable) {
        null // failures while creating the main handler are ignored
    }

    // Creates a Handler whose messages are asynchronous
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        }
        else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                )
                // The trailing true is the async flag, and the null callback leaves message
                // handling to the Handler itself.
                constructor.newInstance(looper, null, true) as Handler
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to a public one.
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
