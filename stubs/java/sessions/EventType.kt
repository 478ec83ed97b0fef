// Stand-in for Firebase Sessions' EventType: only the members this app calls.
package sessions

enum class EventType {
    SESSION_START,
}
