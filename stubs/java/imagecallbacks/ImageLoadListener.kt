// Stand-in for the Appodeal native image loader task callback type: only the members this app calls.
package imagecallbacks

import android.graphics.Bitmap
import android.net.Uri
import com.appodeal.ads.i

interface ImageLoadListener {
    fun onBitmapLoaded(task: i, bitmap: Bitmap)

    fun onFileLoaded(task: i, uri: Uri?)

    fun onLoadFailed(task: i)
}
