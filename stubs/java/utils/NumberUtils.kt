// Stand-in for the BidMachine SDK's native image binding helper: only the members this app calls.
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

object NumberUtils {
    /** Shows [drawable] when there is one, else the local file at [uri]. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, uri: Uri?, drawable: Drawable?) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
        } else if (uri != null) {
            imageView.setImageURI(uri)
        }
    }
}
