// Stand-in for a native ad media view controller: only the members this app calls.
package player

import android.net.Uri

class MediaViewController {
    @JvmField
    val videoState: VideoState = VideoState()

    @JvmField
    var loaded: Boolean = false

    @JvmField
    var state: Int = 0

    fun startPlayback() {
        loaded = true
    }

    fun setState(state: Int) {
        this.state = state
    }

    class VideoState {
        @JvmField
        var uri: Uri? = null
    }
}
