// Stand-in for the BidMachine SDK's AdRequest: only the members this app calls.
package io.bidmachine

import io.bidmachine.protobuf.ResponsePayload

abstract class AdRequest<SelfType, UnifiedAdRequestParamsType>(val adRequestParameters: AdRequestParameters) {
    private var bidPayload: ResponsePayload? = null
    private var adResponse: AdResponse? = null
    private var error: Any? = null
    private var canceled = false

    abstract fun createUnifiedAdRequestParams(
        adRequestParameters: AdRequestParameters,
        targetingParams: TargetingParams,
        dataRestrictions: params.RequestCallback?
    ): UnifiedAdRequestParamsType

    open fun processBidPayload(responsePayload: ResponsePayload) {
        bidPayload = responsePayload
    }

    fun processApiRequestSuccess(response: AdResponse) {
        if (!canceled) {
            adResponse = response
        }
    }

    fun processApiRequestFail(error: Any?, fromCache: Boolean) {
        if (!canceled) {
            this.error = error
        }
    }

    fun cancel() {
        canceled = true
        adResponse = null
    }

    companion object {
        /** The log line for a request whose price is [price]. */
        @JvmStatic
        fun a(message: String?, price: Double?): String = "$message: $price"

        /** The log line for a request to the network of [config]. */
        @JvmStatic
        fun d(config: NetworkConfig?, message: String?): String = "$message: ${config?.networkParams}"
    }
}
