// Stand-in for ExoPlayer's concrete Player: only the members this app calls.
package player

import playback.PlayerApi
import timelines.MediaTimeline

class DefaultPlayer : PlayerApi {
    fun currentTimeline(): MediaTimeline = MediaTimeline()
}
