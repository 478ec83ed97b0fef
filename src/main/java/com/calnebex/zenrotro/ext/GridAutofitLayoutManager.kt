/*
 * Grid layout manager that sets its span count from the usable width (or height, when horizontal)
 * divided by columnWidth, clamped to minSpan..maxSpan. onLayoutChildren recalculates the count
 * only after columnWidth changes or the view's size differs from the previous pass, then hands off
 * to the normal grid layout.
 */
package com.calnebex.zenrotro.ext

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class GridAutofitLayoutManager(context: Context) :
    GridLayoutManager(context, 1) {

    var minSpan = 1
    var maxSpan = Int.MAX_VALUE

    var columnWidth = 0
        set(value) {
            // Zero, negative or repeated widths are ignored, so a relayout is only requested for a
            // real change.
            if (value > 0 && value != field) {
                field = value
                needsRelayout = true
            }
        }

    var needsRelayout = false
    private var lastWidth = 0
    private var lastHeight = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height

        if (columnWidth > 0 && width > 0 && height > 0) {
            val widthChanged = lastWidth != width
            val heightChanged = lastHeight != height

            if (needsRelayout || widthChanged || heightChanged) {
                val totalSpace = if (orientation == VERTICAL) {
                    width - paddingRight - paddingLeft
                } else {
                    height - paddingTop - paddingBottom
                }
                val calculated = totalSpace / columnWidth
                // Example: 1000 px of space with columnWidth 300 gives 3 spans, and 0 is raised to
                // 1; coerceIn throws if maxSpan is below that lower bound.
                val spans = calculated.coerceIn(max(minSpan, 1), maxSpan)
                spanCount = spans
                needsRelayout = false
            }
        }

        // The size is recorded even on passes that skipped the calculation, so later passes
        // compare against the latest size.
        lastWidth = width
        lastHeight = height

        super.onLayoutChildren(recycler, state)
    }
}
