package sheetbase

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet hosted in its own CoordinatorLayout: the subclass inflates the sheet's content,
 * sets [layout] to the sliding child and [bottomSheetBehavior] to that child's behaviour.
 */
abstract class BaseSheet(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    /** The sliding content, the first child of the sheet. */
    var layout: LinearLayout? = null

    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /** True when the hosting activity runs in multi-window mode. */
    fun inMultiWindow(): Boolean = (context as? Activity)?.isInMultiWindowMode == true

    /** Slides the sheet fully open; false when there is no content to open. */
    fun expand(): Boolean {
        if (layout == null) return false
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return true
    }

    /** Hides the sheet. */
    fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
