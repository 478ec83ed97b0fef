// Stand-in for ExoPlayer's DefaultAnalyticsCollector: the event deliveries this app calls, each passing the event to the listener.
package com.google.android.exoplayer2.analytics

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.video.VideoSize

class DefaultAnalyticsCollector {
    companion object {
        @JvmStatic
        fun z(eventTime: EventTime?, audioAttributes: AudioAttributes?, listener: AnalyticsListener?) {
            listener?.onAudioAttributesChanged(eventTime, audioAttributes)
        }

        @JvmStatic
        fun Z(eventTime: EventTime?, playbackParameters: PlaybackParameters?, listener: AnalyticsListener?) {
            listener?.onPlaybackParametersChanged(eventTime, playbackParameters)
        }

        @JvmStatic
        fun c0(eventTime: EventTime?, cueGroup: CueGroup?, listener: AnalyticsListener?) {
            listener?.onCues(eventTime, cueGroup)
        }

        @JvmStatic
        fun D(eventTime: EventTime?, commands: Player.Commands?, listener: AnalyticsListener?) {
            listener?.onAvailableCommandsChanged(eventTime, commands)
        }

        @JvmStatic
        fun n(eventTime: EventTime?, parameters: TrackSelectionParameters?, listener: AnalyticsListener?) {
            listener?.onTrackSelectionParametersChanged(eventTime, parameters)
        }

        @JvmStatic
        fun g0(eventTime: EventTime?, cues: List<*>?, listener: AnalyticsListener?) {
            listener?.onCues(eventTime, cues)
        }

        @JvmStatic
        fun T(eventTime: EventTime?, tracks: Tracks?, listener: AnalyticsListener?) {
            listener?.onTracksChanged(eventTime, tracks)
        }

        @JvmStatic
        fun F(eventTime: EventTime?, deviceInfo: DeviceInfo?, listener: AnalyticsListener?) {
            listener?.onDeviceInfoChanged(eventTime, deviceInfo)
        }

        @JvmStatic
        fun X(eventTime: EventTime?, metadata: Metadata?, listener: AnalyticsListener?) {
            listener?.onMetadata(eventTime, metadata)
        }

        @JvmStatic
        fun M(eventTime: EventTime?, videoSize: VideoSize?, listener: AnalyticsListener?) {
            listener?.onVideoSizeChanged(eventTime, videoSize)
        }

        /**
         * Ignores the collector and passes the raw flags; ExoPlayer instead builds an
         * AnalyticsListener.Events from the flags and the collector's event times.
         */
        @JvmStatic
        fun W(collector: DefaultAnalyticsCollector?, player: Player?, listener: AnalyticsListener?, flags: FlagSet) {
            listener?.onEvents(player, flags)
        }
    }
}
