// Stand-in for the native ad media view's video load listener: only the members this app calls.
package mediaview

import android.net.Uri
import video.VideoOrientation

interface VideoLoadListener {
    fun onVideoLoaded(p0: VideoLoader, p1: Uri, p2: VideoOrientation)
    fun onVideoNotLoaded(p0: VideoLoader)
}
