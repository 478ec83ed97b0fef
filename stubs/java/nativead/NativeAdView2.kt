// Stand-in for a native ad media view: only the members this app calls.
package nativead

import android.content.Context
import mediaview.MediaViewListener

open class NativeAdView2() : Runnable {
    private var listener: MediaViewListener? = null

    /** A video download task for [url]; it downloads nothing and reports a failed load. */
    constructor(context: Context?, listener: MediaViewListener?, url: String?) : this() {
        this.listener = listener
    }

    override fun run() {
        listener?.onVideoLoadFailed(this)
    }
}
