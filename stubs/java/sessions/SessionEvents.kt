// Stand-in for Firebase Sessions' event encoder holder: only the members this app calls.
package sessions

object SessionEvents {
    @JvmField
    val ENCODER = Encoder()

    class Encoder {
        fun encode(event: SessionEvent): String = "{\"event_type\":\"${event.eventType.name}\"}"
    }
}
