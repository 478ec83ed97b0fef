package packviews

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import app.callbacks2.RoundedCornerView

/**
 * Outline of a rounded view, for its shadow. Kind 0 is the view's bounds rounded by its shared
 * radius; kind 1 follows its crop path, so each corner keeps its own radius where the platform
 * allows a path outline.
 */
class RoundedOutlineProvider(private val view: RoundedCornerView, private val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(target: View, outline: Outline) {
        when (kind) {
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outline.setPath(view.roundCrop)
            } else {
                outline.setRoundRect(0, 0, target.width, target.height, view.radius)
            }
            else -> outline.setRoundRect(0, 0, target.width, target.height, view.radius)
        }
    }
}
