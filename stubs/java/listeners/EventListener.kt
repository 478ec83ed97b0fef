// Stand-in for a library's event listener: only the members this app calls.
package listeners

interface EventListener {
    fun onEvent(p0: Event)
}
