// Stand-in for the native ad's watermark overlay view: only the members this app calls.
package watermark

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

class WatermarkView(context: Context) : View(context) {
    fun setWatermark(drawable: Drawable?) {
        background = drawable
    }
}
