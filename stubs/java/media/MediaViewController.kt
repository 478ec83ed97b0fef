// Stand-in for the native ad media view controller: only the members this app calls.
package media

import android.net.Uri
import video.VideoOrientation

class MediaViewController {
    @JvmField
    val videoState: VideoState = VideoState()

    @JvmField
    var isNeedsLoadBlobFromUrl: Boolean = true

    @JvmField
    var buttonState: Int = 0

    fun playButton(state: Int) {
        buttonState = state
    }

    fun updateView() {}

    class VideoState {
        @JvmField
        var videoUri: Uri? = null

        @JvmField
        var videoOrientation: VideoOrientation? = null
    }
}
