// Stand-in for EmojiCompat's background init load callback: only the members this app calls.
package fontload

import java.util.concurrent.ThreadPoolExecutor

class ExecutorLoadCallback(@JvmField val helpers: Any?, @JvmField val executor: ThreadPoolExecutor) {
    fun onFailed(throwable: Throwable) {
        executor.shutdown()
    }
}
