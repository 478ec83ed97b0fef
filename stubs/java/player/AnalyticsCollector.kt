// Stand-in for ExoPlayer's DefaultAnalyticsCollector as held by ExoPlayerImpl: only the members this app calls.
package player

import android.util.Log
import com.google.android.exoplayer2.analytics.AnalyticsListener

class AnalyticsCollector {
    @JvmField
    val queueTracker: QueueTracker = QueueTracker()

    fun eventTimeFor(periodId: Any?): AnalyticsListener.EventTime = AnalyticsListener.EventTime()

    fun sendEvent(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: Any?) {
        Log.d("AnalyticsCollector", "event $eventFlag: $event")
    }

    class QueueTracker {
        @JvmField
        var currentPeriod: Any? = null
    }
}
