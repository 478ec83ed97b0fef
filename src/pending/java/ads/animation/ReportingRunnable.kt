/*
 * Defers one of several calls behind a Runnable, chosen by an integer kind, with target and
 * payload cast to whatever that kind expects. Kind 0 clears an AnimationTask's isAtEnd flag and
 * then runs an optional payload Runnable. Kind 1 passes the target and a payload string to
 * AdQualityViolationReporter.a. Kinds 2 through 5 report a media-metrics event through the
 * target's metricsManager.
 */
package ads.animation

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import metrics.MetricsReporter

class ReportingRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val task = target as AnimationTask
                task.isAtEnd.set(false)
                (payload as Runnable?)?.run()
            }
            1 -> AdQualityViolationReporter.a(target as AdQualityViolationReporter, payload as String)
            2 -> (target as MetricsReporter).metricsManager.reportNetworkEvent(payload as NetworkEvent)
            3 -> (target as MetricsReporter).metricsManager.reportPlaybackMetrics(payload as PlaybackMetrics)
            4 -> (target as MetricsReporter).metricsManager.reportTrackChangeEvent(payload as TrackChangeEvent)
            5 -> (target as MetricsReporter).metricsManager.reportPlaybackStateEvent(payload as PlaybackStateEvent)
            else -> (target as MetricsReporter).metricsManager.reportPlaybackErrorEvent(payload as PlaybackErrorEvent)
        }
    }
}
