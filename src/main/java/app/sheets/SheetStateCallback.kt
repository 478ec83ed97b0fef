package app.sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Listener of a bottom sheet: its state changes (the BottomSheetBehavior STATE_* values) and
 * its moves.
 */
abstract class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
    abstract fun onStateChanged(state: Int, bottomSheet: View)

    abstract fun onViewChanged(bottomSheet: View)

    override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(newState, bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = onViewChanged(bottomSheet)
}
