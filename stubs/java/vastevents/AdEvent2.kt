// Stand-in for the IAB VAST player's error event: only the members this app calls.
package vastevents

class AdEvent2(@JvmField val message: String?) {
    companion object {
        @JvmStatic
        fun create(message: String?): AdEvent2 = AdEvent2(message)
    }
}
