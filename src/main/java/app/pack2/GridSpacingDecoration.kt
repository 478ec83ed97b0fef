/*
 * Spaces RecyclerView grid items so the outer edges and the inner gaps all equal spacing.
 */
package app.pack2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = (parent.layoutManager as GridLayoutManager)
        val spanCount = layoutManager.spanCount
        val childIndex = parent.getChildAdapterPosition(view)
        val column = childIndex % spanCount
        // With spacing 12 and 3 columns, columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12, so
        // each inner gap adds up to 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets top spacing; the rows below rely on the bottom spacing of the
        // row above.
        if (childIndex < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
