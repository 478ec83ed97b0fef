package holders

import android.view.View
import app.popup.BasePopup

/**
 * Popup whose content is a ready-built layout, such as the language grid of the agreement and
 * settings screens.
 */
class LayoutHolder(content: View) : BasePopup(content)
