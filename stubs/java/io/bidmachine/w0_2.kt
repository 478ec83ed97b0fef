// Stand-in for the BidMachine SDK's tracking log message: builds the text posted for a tracked event.
package io.bidmachine

class w0_2(private val eventType: TrackEventType, private val kind: Int) : () -> String {
    override fun invoke(): String = "Track event ${eventType.name}"
}
