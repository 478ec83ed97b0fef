// Stand-in for the Facebook SDK's app event queue (obfuscated i): its single-thread executor.
package com.facebook.appevents

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class i {
    /** Queued events, one state per access-token/app-id pair. */
    class EventCollection {
        private val states = HashMap<b_2?, s_2>()

        @Synchronized
        fun d(accessTokenAppId: b_2?): s_2 = states.getOrPut(accessTokenAppId) { s_2() }

        @Synchronized
        fun c(): Int = states.values.sumOf { it.c() }

        @Synchronized
        fun clear() {
            states.clear()
        }
    }

    companion object {
        @JvmField
        val b: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

        @JvmField
        val a: EventCollection = EventCollection()

        /** The pending delayed flush, if any. */
        @JvmField
        var c: ScheduledFuture<*>? = null

        /** The delayed flush: clears [c], then flushes. */
        @JvmField
        val d: Runnable = Runnable {
            c = null
            d(0)
        }

        /** Flushes the queued events for [reason]; nothing is sent, they are dropped. */
        @JvmStatic
        fun d(reason: Int) {
            Log.d("FacebookAppEvents", "flush ($reason): ${a.c()} events dropped")
            a.clear()
        }
    }
}
