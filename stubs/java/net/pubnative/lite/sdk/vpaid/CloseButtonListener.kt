// Stand-in for the HyBid SDK's CloseButtonListener: notified when an ad's close button is clicked.
package net.pubnative.lite.sdk.vpaid

interface CloseButtonListener {
    fun onCloseButtonClicked()
}
