package app.playback.host

/**
 * Holds the VAST playback controller that is currently shown, if any.
 */
interface PlaybackHost {
    var vastController: Controller?

    interface Controller {
        /** Stops and releases the playback. */
        fun u()
    }
}
