package dialogs

import android.view.View
import app.popup.BasePopup

/**
 * Popup for one pack, whose content holds the pack_dialog_buy, pack_dialog_play and
 * pack_dialog_download buttons.
 */
class PackDialog(content: View) : BasePopup(content)
