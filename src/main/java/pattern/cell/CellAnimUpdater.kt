package pattern.cell

import android.animation.ValueAnimator

/** Width animation step of an ExpandingPartCell: kind 0 expands it, kind 1 collapses it. */
class CellAnimUpdater(val cell: ExpandingPartCell, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> cell.onExpandUpdate(animation)
            else -> cell.onCollapseUpdate(animation)
        }
    }
}
