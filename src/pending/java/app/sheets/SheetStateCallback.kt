package app.sheets

import android.view.View

/**
 * Listener of a bottom sheet: its state changes (the BottomSheetBehavior STATE_* values) and
 * its moves.
 */
abstract class SheetStateCallback {
    abstract fun onStateChanged(state: Int, bottomSheet: View)

    abstract fun onViewChanged(bottomSheet: View)
}
