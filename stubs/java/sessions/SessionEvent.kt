// Stand-in for Firebase Sessions' SessionEvent: only the members this app calls.
package sessions

class SessionEvent(val eventType: EventType = EventType.SESSION_START)
