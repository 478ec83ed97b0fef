// Stand-in for okhttp's TaskLogger (renamed by R8): task log lines and duration formatting.
package zs

import java.util.logging.Level
import java.util.logging.Logger

object a_2 {
    @JvmStatic
    fun M(logger: Logger, task: ku.a_2, queue: Any, message: String) {
        logger.log(Level.FINE, "$queue ${String.format("%-22s", message)}: ${task.a}")
    }

    @JvmStatic
    fun d0(nanos: Long): String = when {
        nanos <= -999_500_000L -> "${(nanos - 500_000_000L) / 1_000_000_000L} s "
        nanos <= -999_500L -> "${(nanos - 500_000L) / 1_000_000L} ms"
        nanos <= 0L -> "${(nanos - 500L) / 1_000L} µs"
        nanos < 999_500L -> "${(nanos + 500L) / 1_000L} µs"
        nanos < 999_500_000L -> "${(nanos + 500_000L) / 1_000_000L} ms"
        else -> "${(nanos + 500_000_000L) / 1_000_000_000L} s "
    }.let { String.format("%6s", it) }
}
