// Stand-in for the native ad's label/privacy info view: only the members this app calls.
package adviews

import android.content.Context
import android.widget.FrameLayout

class AdInfoView(context: Context) : FrameLayout(context) {
    private var ad: Any? = null

    fun bind(ad: Any?) {
        this.ad = ad
    }
}
