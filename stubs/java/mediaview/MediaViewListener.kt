// Stand-in for a native ad media view's video listener: only the members this app calls.
package mediaview

import android.net.Uri
import nativead.NativeAdView2

interface MediaViewListener {
    fun onVideoLoaded(view: NativeAdView2, videoUrl: Uri?)
    fun onVideoLoadFailed(view: NativeAdView2)
}
