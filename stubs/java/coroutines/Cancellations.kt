// Stand-in for kotlinx.coroutines' CancellationException factory: only the members this app calls.
package coroutines

import java.util.concurrent.CancellationException

object Cancellations {
    @JvmStatic
    fun create(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).apply { initCause(cause) }
}
