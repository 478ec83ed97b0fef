// Stand-in for the Google transport runtime: only the members this app calls.
package runtime

import android.os.SystemClock

open class RuntimeHost(@JvmField val scheduler: Any?) {
    fun interface Clock {
        fun getTime(): Long
    }

    @JvmField
    val eventClock = Clock { System.currentTimeMillis() }

    @JvmField
    val uptimeClock = Clock { SystemClock.elapsedRealtime() }
}
