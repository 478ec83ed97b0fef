// Stand-in for an ad SDK's public ad listener: only the members this app calls.
package adevents

interface AdListener {
    fun onAdExpired()
    fun onAdShown()
    fun onAdClicked()
    fun onAdLoadFailed(error: Throwable)
    fun onAdShowFailed(error: Throwable)
    fun onBrokenCreativeEvent(error: Throwable)
}
