// Stand-in for the BidMachine SDK's ad types.
package io.bidmachine

enum class AdsType(private val typeName: String) {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    Native("native");

    fun getName(): String = typeName
}
