package sheetbase

import app.pack2.PatternRow
import com.calnebex.core.Action
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.calnebex.zenrotro.components.TabsLinearLayout

/**
 * Listener of the pattern editor's page selector: the chosen index becomes the pattern's page.
 */
class PatternSelectListener(
    private val selector: TabsLinearLayout,
    private val sheet: PatternEditorSheet,
    private val pattern: PatternRow
) : Action<Int> {

    override fun run(value: Int) {
        PatternEditorSheet.onPatternSelected(selector, sheet, pattern, value)
    }
}
