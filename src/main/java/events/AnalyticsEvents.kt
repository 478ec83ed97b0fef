package events

/**
 * Names of the app's numbered analytics events.
 */
object AnalyticsEvents {
    fun nameOf(eventId: Int): String = "event_$eventId"
}
