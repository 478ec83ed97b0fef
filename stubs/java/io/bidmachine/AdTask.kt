// Stand-in for the BidMachine SDK's cache log message: builds the text posted for a cached ad response.
package io.bidmachine

class AdTask(private val adResponse: AdResponse, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        16 -> "Ad response taken from cache: $adResponse"
        else -> "Ad response removed from cache: $adResponse"
    }
}
