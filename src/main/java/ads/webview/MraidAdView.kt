package ads.webview

import android.content.Context
import android.widget.FrameLayout

/** The view an MRAID ad renders in; messages from the creative go to [callback]. */
class MraidAdView(context: Context, @JvmField val callback: Callback) : FrameLayout(context) {
    interface Callback {
        fun onEvent(view: MraidAdView, message: String?)
    }
}
