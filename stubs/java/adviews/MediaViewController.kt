// Stand-in for the native ad's media view (plays nothing): only the members this app calls.
package adviews

import android.content.Context
import android.widget.FrameLayout
import java.util.Timer

class MediaViewController(context: Context) : FrameLayout(context) {
    @JvmField
    var playing: Boolean = false

    @JvmField
    var muted: Boolean = false

    @JvmField
    var currentPosition: Int = 0

    @JvmField
    var duration: Int = 0

    @JvmField
    var showControls: Boolean = false

    @JvmField
    var playbackState: Int = 0

    @JvmField
    var progressTimer: Timer? = null

    private var nativeAdObject: Any? = null

    fun setNativeAdObject(nativeAdObject: Any?) {
        this.nativeAdObject = nativeAdObject
    }

    fun release() {
        playing = false
        playbackState = 0
    }
}
