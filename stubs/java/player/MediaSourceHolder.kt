// Stand-in for ExoPlayer's MediaSourceList holder: only the members this app calls.
package player

import timelines.MediaTimeline

class MediaSourceHolder {
    @JvmField
    var timeline: MediaTimeline = MediaTimeline()
}
