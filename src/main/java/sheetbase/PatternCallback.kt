package sheetbase

import app.pack2.PatternRow
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import states.PlayState

/**
 * Listeners of the pattern editor sheet. Kind 0 follows the editor's playing flag and shows it on
 * the play button; kind 1 follows the edited pattern and updates the action buttons for it.
 */
class PatternCallback(private val sheet: PatternEditorSheet, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val playing = value == true
                sheet.playButton.value = if (playing) PlayState.PLAYING else PlayState.STOPPED
            }
            else -> PatternEditorSheet.updateActionButtons(sheet, value as PatternRow)
        }
    }
}
