/*
 * Holds only companion state: a log tag, a lazily created thread pool and an atomic start flag.
 */
package app.gps

import java.util.concurrent.atomic.AtomicBoolean

internal abstract class GpsTopicsManager {
    companion object {
        private val TAG = GpsTopicsManager::class.java.toString()
        private val executor by lazy(ExecutorProvider.instance)
        private val started = AtomicBoolean()
    }
}
