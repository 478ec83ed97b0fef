// Stand-in for the BidMachine SDK's native ad event dispatcher: only the members this app calls.
package events

class EventDispatcher {
    private val listeners = ArrayList<Any?>()

    fun clear() {
        listeners.clear()
    }
}
