// Stand-in for Firebase's ExecutorsRegistrar: the shared background, lite and blocking executors.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.function.Supplier

/**
 * Each supplier lazily makes one single-thread executor; Firebase's pools run more threads.
 */
class ExecutorsRegistrar {
    companion object {
        @JvmField
        val a: Supplier<ScheduledExecutorService> = executor()

        @JvmField
        val b: Supplier<ScheduledExecutorService> = executor()

        @JvmField
        val c: Supplier<ScheduledExecutorService> = executor()

        private fun executor(): Supplier<ScheduledExecutorService> {
            val lazyExecutor = lazy { Executors.newSingleThreadScheduledExecutor() }
            return Supplier { lazyExecutor.value }
        }
    }
}
