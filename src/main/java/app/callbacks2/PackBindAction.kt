/*
 * Binds a popup to the pack held by a PackViewButton. It gives the pack to the image frame, shows
 * primaryView or secondaryView by the favorite flag, and shows the size row only when the pack's
 * base file exists. If the button has no pack, the popup is dismissed and nothing is bound.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackViewButton
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.popup.BasePopup

class PackBindAction(
    @JvmField val button: PackViewButton,
    @JvmField val imageFrame: PackImageFrameLayout,
    @JvmField val primaryView: View,
    @JvmField val secondaryView: View,
    @JvmField val nameView: TextView,
    @JvmField val nameContainer: View,
) : Function1<Any?, Any?> {
    override fun invoke(popup: Any?): Any? {
        // The cast throws ClassCastException for anything that is not a BasePopup, including null.
        popup as BasePopup

        val pack = button.pack
        if (pack != null) {
            imageFrame.pack = pack
            if (pack.isFavorite) {
                primaryView.visibility = View.GONE
                secondaryView.visibility = View.VISIBLE
            } else {
                primaryView.visibility = View.VISIBLE
                secondaryView.visibility = View.GONE
            }

            val file = pack.getBaseFile()
            if (file == null || !file.exists()) {
                nameContainer.visibility = View.GONE
            } else {
                nameView.text = pack.baseFileSize
                nameContainer.visibility = View.VISIBLE
            }
        } else {
            popup.dismiss()
        }
        return Unit
    }
}
