// Stand-in for the HyBid SDK's end card view: only the members this app calls.
package net.pubnative.lite.sdk.views.endcard

import android.content.Context
import android.widget.FrameLayout
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

class HyBidEndCardView(context: Context) : FrameLayout(context) {
    companion object {
        // Closes the end card: it is hidden and the listener told.
        @JvmStatic
        fun b(view: HyBidEndCardView, listener: CloseButtonListener?) {
            view.visibility = GONE
            listener?.onCloseButtonClicked()
        }
    }
}
