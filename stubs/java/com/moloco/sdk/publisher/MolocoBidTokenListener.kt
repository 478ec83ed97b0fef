// Stand-in for the Moloco SDK's bid token listener.
package com.moloco.sdk.publisher

interface MolocoBidTokenListener {
    fun onBidTokenResult(token: String, errorType: MolocoAdError.ErrorType)
}
