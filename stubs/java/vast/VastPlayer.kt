// Stand-in for the VAST player view's listeners: only the members this app calls.
package vast

import playerevents.PlayerEvent

class VastPlayer {
    @JvmField
    var eventListener: Listener? = null

    @JvmField
    var settingsListener: Listener? = null

    interface Listener {
        fun onEvent(event: PlayerEvent)

        fun close() {}
    }
}
