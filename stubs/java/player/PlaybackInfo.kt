// Stand-in for ExoPlayer's PlaybackInfo: only the members this app calls.
package player

import source.PeriodId
import timelines.MediaTimeline

class PlaybackInfo(
    @JvmField val timeline: MediaTimeline,
    @JvmField val periodId: PeriodId,
    @JvmField val startPositionUs: Long,
    @JvmField val positionUs: Long
)
