// Stand-in for the BidMachine SDK's initialization manager (renamed by R8): its event tracker.
package io.bidmachine

class z1_2 {
    @JvmField
    val c = Tracker()

    class Tracker {
        fun eventStart(type: TrackEventType, params: Any?) {}
    }
}
