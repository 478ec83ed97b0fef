/*
 * A popup that uses popup_bg as its window background, built from a given view or by inflating a
 * layout id with no parent.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.calnebex.zenrotro.R

class DrawablePopup(contentView: View) : BasePopup(contentView) {

    constructor(context: Context, layoutId: Int) : this(
        LayoutInflater.from(context).inflate(layoutId, null),
    )

    init {
        val background = contentView.context.getDrawable(R.drawable.popup_bg)
        if (background != null) {
            window.setBackgroundDrawable(background)
        }
    }
}
