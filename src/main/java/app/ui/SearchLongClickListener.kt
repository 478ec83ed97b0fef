/*
 * On long press, shows the search activity's pack size fragment and opens a popup anchored to the
 * pressed view with Gravity.TOP. The popup's root view gets a PopupClickListener with action 2.
 * Returning true consumes the long press, so no click follows it.
 */
package app.ui

import android.view.Gravity
import android.view.View
import app.popup.DrawablePopup
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.SearchActivity

class SearchLongClickListener(val activity: SearchActivity): View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {

        activity.run {
            showFragment(packSizeFragment)
        }

        val popup = DrawablePopup(v.context, 2131558866)
        val contentView = popup.window.contentView
        val button = contentView.findViewById<View>(R.id.root)

        button.setOnClickListener(PopupClickListener(popup, 2))

        popup.showAtAnchor(Gravity.TOP, v)

        return true
    }
}
