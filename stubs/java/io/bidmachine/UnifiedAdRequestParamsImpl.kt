// Stand-in for the BidMachine SDK's UnifiedAdRequestParamsImpl: only the members this app calls.
package io.bidmachine

open class UnifiedAdRequestParamsImpl(
    private val adRequestParameters: AdRequestParameters,
    private val targetingParams: TargetingParams,
    private val dataRestrictions: params.RequestCallback?
) : unified.RequestParams {
    open fun getAdRequestParameters(): AdRequestParameters = adRequestParameters
}
