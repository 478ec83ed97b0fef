// Stand-in for the VAST model's Linear tag: only the members this app calls.
package vastmodel

import vast.TrackingEvent

class LinearCreative {
    @JvmField
    var mediaFiles: MutableList<MediaFile>? = null

    @JvmField
    var videoClicks: VideoClicks? = null

    @JvmField
    var trackingEvents: MutableMap<TrackingEvent, MutableList<String>>? = null

    class VideoClicks {
        @JvmField
        var clickTrackingUrls: MutableList<String>? = null
    }
}
