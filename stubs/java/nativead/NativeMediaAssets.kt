// Stand-in for the native ad's loaded media assets: only the members this app calls.
package nativead

import android.graphics.drawable.Drawable
import android.net.Uri

class NativeMediaAssets {
    @JvmField
    var icon: Image? = null

    @JvmField
    var image: Image? = null

    class Image {
        @JvmField
        var localUri: Uri? = null

        @JvmField
        var image: Drawable? = null

        fun setLocalUri(uri: Uri?) {
            localUri = uri
        }
    }
}
