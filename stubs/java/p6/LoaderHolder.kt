// Stand-in for a library holder of a suspending loader, as the app's coroutine body reads it.
package p6

import kotlin.coroutines.Continuation

class LoaderHolder(@JvmField val loader: Loader) {
    fun interface Loader {
        fun execute(continuation: Continuation<Any?>): Any?
    }
}
