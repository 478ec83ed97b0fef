// Stand-in for a library's event passed to an event listener: only the members this app calls.
package listeners

open class Event
