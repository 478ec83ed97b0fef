// Stand-in for Firebase Remote Config's realtime HTTP client (renamed by R8): the state its reconnect task reads.
package pf

import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class j_2(@JvmField val k: Any?) {
    @JvmField
    val h: Executor = Executors.newSingleThreadExecutor()

    @JvmField
    val p: Clock = Clock { System.currentTimeMillis() }

    @JvmField
    val q = MetadataClient()

    private var running = false

    @Synchronized
    fun a(): Boolean = !running

    @Synchronized
    fun j(value: Boolean) {
        running = value
    }

    fun i() {
        j(false)
    }

    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    class MetadataClient {
        fun c(): BackoffMetadata = BackoffMetadata(Date(0L))
    }

    class BackoffMetadata(@JvmField val b: Date)
}
