package overlays

import android.content.Context
import android.widget.FrameLayout

/**
 * Full-size layer above a screen's content that holds tooltips. It takes no touches itself, so
 * taps outside its children reach the content below.
 */
class TipOverlay(context: Context) : FrameLayout(context) {
    init {
        clipChildren = false
    }
}
