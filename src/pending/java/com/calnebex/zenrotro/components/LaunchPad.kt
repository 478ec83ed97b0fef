/*
 * Builds a grid of Pad views for one page: for page number n it creates 16 of them, for rows 4n
 * through 4n+3 with four columns each, all with equal weight so they share the space evenly.
 * onMeasure passes one measure spec in place of the other when a dimension is wrap-content, so
 * that side is measured against the other side's constraint.
 */
package com.calnebex.zenrotro.components

import android.annotation.SuppressLint
import android.content.Context
import android.widget.GridLayout

@SuppressLint("ViewConstructor")
class LaunchPad(context: Context, number: Int) : GridLayout(context) {
    init {
        this.columnCount = 4
        this.rowCount = 6
        this.setPadding(0, 0, 0, 0)

        for (row in number * 4 until (number + 1) * 4) {
            for (column in 0 until 4) {
                val pad = Pad(context, row, column)
                // Weight 1 in both specs, together with zero width and height, makes every cell an
                // equal share of the grid.
                val params = LayoutParams(
                    spec(UNDEFINED, FILL, 1F),
                    spec(UNDEFINED, FILL, 1F)
                )
                params.height = 0
                params.width = 0
                pad.layoutParams = params
                pad.setPadding(0, 0, 0, 0)

                this.addView(pad)
            }
        }

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when {
            layoutParams.width == LayoutParams.WRAP_CONTENT &&
            layoutParams.height == LayoutParams.WRAP_CONTENT -> {
                super.onMeasure(
                    widthMeasureSpec,
                    heightMeasureSpec
                )
            }

            layoutParams.width == LayoutParams.WRAP_CONTENT -> {
                // Width is wrap-content here, so the height spec is passed for both dimensions.
                super.onMeasure(
                    heightMeasureSpec,
                    heightMeasureSpec
                )
            }

            layoutParams.height == LayoutParams.WRAP_CONTENT -> {
                super.onMeasure(
                    widthMeasureSpec,
                    widthMeasureSpec
                )
            }

            else -> {
                super.onMeasure(
                    widthMeasureSpec,
                    heightMeasureSpec
                )
            }
        }
    }


}
