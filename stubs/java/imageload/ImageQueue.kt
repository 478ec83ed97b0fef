// Stand-in for the native ad image loader's task queue: only the members this app calls.
package imageload

import java.util.concurrent.CopyOnWriteArrayList

open class ImageQueue(@JvmField val target: Any?) {
    @JvmField
    val tasks = CopyOnWriteArrayList<Any?>()

    @JvmField
    var onDone: Runnable? = null

    open fun processNext() {
        if (tasks.isEmpty()) onDone?.run()
    }
}
