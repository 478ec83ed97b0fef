package sheetbase

import android.view.View
import com.calnebex.zenrotro.activities.sheets.PatternEditorSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import states.PlayState

/**
 * Follows the pattern editor sheet: once it is hidden, the pattern preview stops.
 */
class SheetBehaviorCallback(private val sheet: PatternEditorSheet) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.adapter.setPlayState(PlayState.STOPPED)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
