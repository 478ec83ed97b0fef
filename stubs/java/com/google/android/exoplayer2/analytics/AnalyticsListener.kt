// Stand-in for ExoPlayer's AnalyticsListener: only the events this app dispatches.
package com.google.android.exoplayer2.analytics

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.video.VideoSize

interface AnalyticsListener {
    /**
     * Empty here, while ExoPlayer's EventTime carries the event's timeline and playback times.
     */
    class EventTime

    fun onAudioAttributesChanged(eventTime: EventTime?, audioAttributes: AudioAttributes?) {}

    fun onPlaybackParametersChanged(eventTime: EventTime?, playbackParameters: PlaybackParameters?) {}

    fun onCues(eventTime: EventTime?, cueGroup: CueGroup?) {}

    fun onCues(eventTime: EventTime?, cues: List<*>?) {}

    fun onAvailableCommandsChanged(eventTime: EventTime?, availableCommands: Player.Commands?) {}

    fun onTrackSelectionParametersChanged(eventTime: EventTime?, parameters: TrackSelectionParameters?) {}

    fun onTracksChanged(eventTime: EventTime?, tracks: Tracks?) {}

    fun onDeviceInfoChanged(eventTime: EventTime?, deviceInfo: DeviceInfo?) {}

    fun onMetadata(eventTime: EventTime?, metadata: Metadata?) {}

    fun onVideoSizeChanged(eventTime: EventTime?, videoSize: VideoSize?) {}

    /**
     * ExoPlayer passes an AnalyticsListener.Events here, not a bare FlagSet.
     */
    fun onEvents(player: Player?, flags: FlagSet) {}
}
