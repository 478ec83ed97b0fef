// Stand-in for kotlinx.coroutines' SendChannel: only the members this app calls.
package channels

interface Outbox {
    fun offer(element: Any?): Boolean
}
