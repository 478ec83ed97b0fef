// Stand-in for Sentry's log batch processor (obfuscated b_2): the queue is drained locally and nothing is sent.
package io.sentry.logger

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock

class b_2 {
    @JvmField
    val c = ConcurrentLinkedQueue<Any?>()

    fun a() {
        repeat(100) { c.poll() ?: return }
    }

    fun b(forceAll: Boolean) {
        c.clear()
    }

    object g {
        private val lock = ReentrantLock()

        @JvmStatic
        fun a(): AutoCloseable {
            lock.lock()
            return AutoCloseable { lock.unlock() }
        }
    }
}
