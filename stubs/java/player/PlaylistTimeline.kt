// Stand-in for ExoPlayer's PlaylistTimeline: only the members this app calls.
package player

import timelines.MediaTimeline

class PlaylistTimeline(@JvmField val childTimelines: Array<MediaTimeline>) : MediaTimeline() {
    override fun isEmpty(): Boolean = childTimelines.all { it.isEmpty() }
}
