// Stand-in for Okio's AsyncTimeout (a node of the watchdog's timeout heap): only the members this app calls.
package streams

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

open class TimeoutNode {
    /** When this node times out, in System.nanoTime() terms. */
    @JvmField
    var timeoutAt = 0L

    /** Slot in [queue]'s heap, or -1 while not queued. */
    @JvmField
    var index = -1

    @JvmField
    var state = 0

    open fun deadlineNanoTime(): Long = throw IllegalStateException("No deadline")

    /** Called on the watchdog thread once this node has timed out. */
    open fun timedOut() {}

    /** A 1-based binary min-heap of nodes ordered by [timeoutAt]. */
    class Queue {
        @JvmField
        var size = 0

        @JvmField
        var nodes: Array<TimeoutNode?> = arrayOfNulls(8)

        fun insertAt(index: Int, node: TimeoutNode) {
            var i = index
            while (i > 1) {
                val parent = nodes[i / 2]!!
                if (parent.timeoutAt - node.timeoutAt <= 0L) break
                place(i, parent)
                i /= 2
            }
            place(i, node)
        }

        fun remove(node: TimeoutNode) {
            val i = node.index
            val last = nodes[size]!!
            nodes[size] = null
            size--
            node.index = -1
            if (last === node) return
            // The last node fills the gap, then moves down (or up) to where it belongs.
            var hole = i
            while (2 * hole <= size) {
                var child = 2 * hole
                if (child < size && nodes[child + 1]!!.timeoutAt - nodes[child]!!.timeoutAt < 0L) child++
                if (last.timeoutAt - nodes[child]!!.timeoutAt <= 0L) break
                place(hole, nodes[child]!!)
                hole = child
            }
            insertAt(hole, last)
        }

        private fun place(i: Int, node: TimeoutNode) {
            nodes[i] = node
            node.index = i
        }
    }

    companion object {
        @JvmField
        val IDLE_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(60)

        @JvmField
        val IDLE_TIMEOUT_NANOS: Long = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition: Condition = lock.newCondition()

        /** The watchdog's sentinel; non-null while the watchdog thread runs. */
        @JvmField
        var head: TimeoutNode? = null

        @JvmField
        val queue = Queue()
    }
}
