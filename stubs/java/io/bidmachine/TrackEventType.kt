// Stand-in for the BidMachine SDK's tracked event types.
package io.bidmachine

enum class TrackEventType(private val actionValue: Int) {
    InitLoading(1),
    AdUnitLoadStart(2),
    WaterfallLoadStart(3),
    WaterfallLoadFinish(4),
    Error(5),
    TrackingError(6);

    fun getActionValue(): Int = actionValue
}
