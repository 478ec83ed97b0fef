// Stand-in for the BidMachine SDK's native ad event dispatcher: only the members this app calls.
package events

class EventDispatcher {
    /** No listener is ever added here, so there is none to remove. */
    fun clear() {}
}
