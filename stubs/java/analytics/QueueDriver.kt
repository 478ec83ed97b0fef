// Stand-in for ExoPlayer's AnalyticsCollector as reached from the player: only the members this app calls.
package analytics

import android.os.SystemClock
import android.util.Log

class QueueDriver {
    @JvmField val periodQueue = PeriodQueue()

    /** The time of an event in [period]: here just the current elapsed real time. */
    fun eventTimeFor(period: Any?): Long = SystemClock.elapsedRealtime()

    fun dispatch(eventTime: Long, eventId: Int, action: EventAction) {
        Log.d("QueueDriver", "event $eventId (${action.kind}) at $eventTime")
    }

    class PeriodQueue {
        @JvmField var currentPeriod: Any? = null
    }
}
