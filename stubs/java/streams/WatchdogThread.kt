// Stand-in for Okio's AsyncTimeout.Watchdog thread: only the members this app calls.
package streams

import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                var timedOut: TimeoutNode?
                TimeoutNode.lock.withLock {
                    timedOut = awaitTimedOut()
                    // Only the sentinel came back: the queue stayed empty, so the watchdog stops.
                    if (timedOut === TimeoutNode.head) {
                        TimeoutNode.head = null
                        return
                    }
                }
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }

    /** The head once it has timed out, the sentinel after an idle wait, or null. */
    private fun awaitTimedOut(): TimeoutNode? {
        val queue = TimeoutNode.queue
        val node = queue.nodes[1]
        if (node == null) {
            val start = System.nanoTime()
            TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            return if (queue.nodes[1] == null && System.nanoTime() - start >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                TimeoutNode.head
            } else {
                null
            }
        }
        val remaining = node.timeoutAt - System.nanoTime()
        if (remaining > 0L) {
            TimeoutNode.condition.await(remaining, TimeUnit.NANOSECONDS)
            return null
        }
        queue.remove(node)
        node.state = 2
        return node
    }
}
