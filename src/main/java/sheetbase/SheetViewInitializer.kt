package sheetbase

import android.view.View
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet

/**
 * Looks up one view of the pattern editor sheet for its lazy properties; kind picks the view.
 */
class SheetViewInitializer<T>(private val sheet: PatternEditorSheet, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> sheet.findViewById<View>(R.id.pattern_recycler)
        1 -> sheet.findViewById<View>(R.id.pattern_clear)
        2 -> sheet.findViewById<View>(R.id.pattern_copy_paste)
        3 -> sheet.findViewById<View>(R.id.pattern_dismiss)
        // The buttons kept at least square.
        4 -> PatternEditorSheet.actionButtons(sheet)
        5 -> sheet.findViewById<View>(R.id.pattern_progress)
        6 -> sheet.findViewById<View>(R.id.pattern_play)
        7 -> sheet.findViewById<View>(R.id.pattern_selector)
        else -> sheet.findViewById<View>(R.id.pattern_title)
    } as T
}
