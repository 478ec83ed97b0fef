// Stand-in for okhttp's TaskRunner (renamed by R8): queued tasks, run count and logger.
package ku

import java.util.logging.Logger

class c_2(@JvmField val b: Logger) {
    @JvmField
    var g = 0

    private val ready = ArrayDeque<a_2>()

    fun b(): a_2? = ready.removeFirstOrNull()

    companion object {
        @JvmStatic
        fun a(runner: c_2, task: a_2, delayNanos: Long, completedNormally: Boolean) {
            if (delayNanos != -1L && completedNormally) runner.ready.addLast(task)
        }
    }
}
