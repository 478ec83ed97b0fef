// Stand-in for an image loader's bitmap size helper: only the members this app calls.
package utils

import android.graphics.Bitmap

object BitmapUtils {
    @JvmStatic
    fun allocationSize(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
