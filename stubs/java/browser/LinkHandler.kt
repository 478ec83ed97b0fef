// Stand-in for the BidMachine SDK's click-through link opener: opens the URL in a browser.
package browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import callbacks.ValueCallback

object LinkHandler {
    /** Opens [url] with an ACTION_VIEW intent and tells [callback] whether it was started. */
    @JvmStatic
    fun open(context: Context, url: String?, callback: ValueCallback?) {
        val opened = try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            false
        }
        callback?.onShow(opened)
    }
}
