package sheetbase

import android.view.View
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.components.buttons.PlayableButton
import states.PlayState

/**
 * Clicks on the pattern editor sheet's buttons: 0 the AI/clear button, 1 copy/paste, 2 dismiss,
 * 3 play/stop.
 */
class SheetClickListener(private val sheet: PatternEditorSheet, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> PatternEditorSheet.onAiButtonClick(sheet, v)
            1 -> PatternEditorSheet.onCopyPasteClick(sheet, v)
            2 -> sheet.hide()
            // The button has already moved to its next state: that is the one asked for.
            else -> sheet.adapter.setPlayState((v as PlayableButton).value as PlayState)
        }
    }
}
