// Stand-in for the VAST player's tracking event names: only the members this app calls.
package vast

enum class TrackingEvent {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause, resume, skip, close
}
