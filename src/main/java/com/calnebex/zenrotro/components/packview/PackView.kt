/*
 * Holds four corner radii that can be changed together, per side or per corner, along with min and
 * max size fields; its constructors hand everything else to `FrameLayout`.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PackView : FrameLayout {

    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomLeft = 0f
    private var radiusBottomRight = 0f
    private var minWidth = 0
    private var maxWidth = 0
    private var minHeight = 0
    private var maxHeight = 0

    /**
     * Each parameter defaults to its current value, so named arguments change only the corners
     * passed; e.g. `setRadius(topLeft = 8f)` leaves the other three as they were.
     */
    fun setRadius(
            topLeft: Float = radiusTopLeft,
            topRight: Float = radiusTopRight,
            bottomRight: Float = radiusBottomRight,
            bottomLeft: Float = radiusBottomLeft
    ) {
        radiusTopLeft = topLeft
        radiusTopRight = topRight
        radiusBottomRight = bottomRight
        radiusBottomLeft = bottomLeft
    }

    fun setRadius(radius: Float) {
        setRadius(
                radius,
                radius,
                radius,
                radius
        )
    }

    /**
     * Positional arguments here fill `topLeft` and `topRight`.
     */
    fun setTopRadius(top: Float) = setRadius(top, top)
    fun setBottomRadius(bottom: Float) = setRadius(bottomLeft = bottom, bottomRight = bottom)
    fun setLeftRadius(left: Float) = setRadius(topLeft = left, bottomLeft = left)
    fun setRightRadius(right: Float) = setRadius(topRight = right, bottomRight = right)

    constructor(context: Context) : this(context, null)
    // The default value is the resource id of the default style attribute
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 2130968792) :
            super(context, attrs, defStyleAttr)
}
