/*
 * Handles a click on one popup entry for a pack button: action 0 sets favorite, 1 clears it, 2
 * shares and any other value calls clearAll. The popup is dismissed in every case, even when the
 * button has no pack.
 */
package app.callbacks2

import android.view.View
import com.calnebex.zenrotro.components.packview.PackViewButton
import app.popup.DrawablePopup

class PackButtonClickListener(
    @JvmField val button: PackViewButton,
    @JvmField val callback: DrawablePopup,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pack = button.pack
        val popup = callback
        when (action) {
            0 -> {
                pack?.isFavorite = true
                popup.dismiss()
            }

            1 -> {
                pack?.isFavorite = false
                popup.dismiss()
            }

            2 -> {
                pack?.share(view.context)
                popup.dismiss()
            }

            else -> {
                pack?.clearAll()
                popup.dismiss()
            }
        }
    }
}
