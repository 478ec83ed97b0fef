/*
 * Lays out tab children in a LinearLayout and paints a filled tab shape behind the selected one.
 * The shape has rounded top corners and bottom corners that curve outward, and it slides toward a
 * newly selected child over several frames. Each overridden add method rebinds text colours and
 * click listeners for the affected children through refreshChild. A click selects a child, or
 * fires onTabClick if that child is already selected. Setting selectIndex recolours the old and
 * new child, clears the cached view and invalidates; onDraw then re-measures the target and steps
 * the drawn bounds toward it.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.calnebex.core.Action
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R

import kotlin.math.abs

class TabsLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only constructors that receive attrs call indexApply; the one-argument constructor
        // leaves selectIndex at -1, so nothing is highlighted until it is set.
        indexApply(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        indexApply(attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        indexApply(attrs, defStyleAttr, defStyleRes)
    }

    @ColorInt
    private var selectedTextColor: Int = Color.BLACK

    @ColorInt
    private var unselectedTextColor: Int = Color.WHITE

    /**
     * Index of the highlighted child, or -1 for none; values outside 0 until childCount are stored
     * but recolour and draw nothing.
     */
    var selectIndex: Int = -1
        set(value) {
            if (field != value) {

                // The callback runs before field is updated, so reading selectIndex inside it
                // still returns the old index.
                onSelectedChanger?.run(value)

                val n = childCount
                if (field >= 0 && field < n) {
                    val childView = getChildAt(field)
                    changeTextColor(childView, unselectedTextColor)
                }

                if (value >= 0 && value < n) {
                    val childView = getChildAt(value)
                    changeTextColor(childView, selectedTextColor)
                }

                field = value
                // Clearing the cached view makes the next onDraw re-measure the new child's
                // bounds, which starts the slide.
                selectChildView = null

                invalidate()
            }

        }

    private var selectChildView: View? = null

    /**
     * Evaluated during construction, so CalnebexActivity.instance must be non-null by then or the
     * !! throws.
     */
    private var radius: Float = CalnebexActivity.instance!!.dpToPx(12F)

    @ColorInt
    private val defaultColor = ContextCompat.getColor(context, R.color.colorChateau)
    private val mainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = defaultColor }

    /**
     * Created on first access with the selected child's drawing rect mapped into this layout's
     * coordinates, or left empty if getChildAt returns null; onDraw then overwrites it in place
     * when a selection is re-measured.
     */
    private val offsetViewBounds: Rect by lazy {
        val _offsetViewBounds = Rect()
        val selectedView = getChildAt(selectIndex)
        selectedView?.let {
            it.getDrawingRect(_offsetViewBounds)
            offsetDescendantRectToMyCoords(it, _offsetViewBounds)
        }
        _offsetViewBounds
    }

    /**
     * Copied from offsetViewBounds on the first draw, so the tab appears at its target without
     * sliding; afterwards only left and right change, while top and bottom keep their first
     * values.
     */
    private val offsetTabBounds: RectF by lazy {
        RectF(offsetViewBounds)
    }

    private fun indexApply(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SelectorLinearLayout,
                defStyleAttr,
                defStyleRes
            )
                .apply {
                    mainPaint.color = getColor(
                        R.styleable.SelectorLinearLayout_sll_color,
                        defaultColor
                    )
                    selectedTextColor = getColor(
                        R.styleable.SelectorLinearLayout_sll_selectedTextColor,
                        Color.BLACK
                    )
                    unselectedTextColor = getColor(
                        R.styleable.SelectorLinearLayout_sll_unselectedTextColor,
                        Color.WHITE
                    )
                    radius = getDimension(
                        R.styleable.SelectorLinearLayout_sll_radius,
                        CalnebexActivity.instance!!.dpToPx(12F)
                    )
                    // Assigned last so it goes through the setter; during construction there are
                    // no children and onSelectedChanger is still null, so only the field moves
                    // from -1 to the attribute value, or 0 by default.
                    selectIndex = getInteger(R.styleable.SelectorLinearLayout_sll_index, 0)
                }
                .recycle()
        }
    }

    override fun addView(child: View?) {
        super.addView(child)
        // An appended child sits at childCount - 1, so only it needs a colour and listener.
        refreshChild(childCount - 1)
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?): Boolean {
        // Inserting at index shifts every later child, and each listener captures its position, so
        // all children from index to the end are rebound; an index of -1 (append) is skipped by
        // refreshChild's range check, and the loop still reaches the new last child.
        return super.addViewInLayout(child, index, params).also { _ ->
            for (i in index..<childCount)
                refreshChild(i)
        }
    }

    override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean,
    ): Boolean {
        return super.addViewInLayout(child, index, params, preventRequestLayout).also { _ ->
            for (i in index..<childCount)
                refreshChild(i)

        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        refreshChild(childCount - 1)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        for (i in index..<childCount)
            refreshChild(i)

    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        refreshChild(childCount - 1)
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        for (i in index..<childCount)
            refreshChild(i)
    }

    /**
     * Colours the child according to whether it is the current selection and replaces its listener
     * with one bound to i; running it twice for the same index gives the same result, so repeated
     * refreshes do no harm.
     */
    private fun refreshChild(i: Int) {
        val n = childCount
        if (i >= 0 && i < n) {
            val childView = getChildAt(i)
            if (selectIndex == i) {
                changeTextColor(childView, selectedTextColor)
            } else {
                changeTextColor(childView, unselectedTextColor)
            }

            // The index is fixed when the listener is set, which is why insertions must rebind
            // later children.
            childView.setOnClickListener { view ->
                onChildClick(i, view)
            }

        }
    }

    /**
     * A second click on the selected child reports the click through onTabClick instead of
     * re-selecting; any other click moves the selection through the setter.
     */
    private fun onChildClick(i: Int, view: View?) {
        if (selectIndex == i) {
            onTabClick?.onClick(view)
        } else {
            selectIndex = i
        }
    }

    /**
     * Recurses through ViewGroups and recolours leaf TextViews; a TextView that has a background
     * keeps its own colour.
     */
    private fun changeTextColor(v: View, @ColorInt color: Int) {
        if (v is ViewGroup) {
            v.children
                .forEach {
                    changeTextColor(it, color)
                }
        } else if (v is TextView) {
            if (v.background == null) {
                v.setTextColor(color)
            }
        }
    }

    /**
     * Concave fillet outside the tab's bottom-left: an arc of the circle centred at (-r, -r) from
     * (0, -r) to (-r, 0), closed to (0, 0). With r = 12 it fills the part of the 12 by 12 square
     * just above and left of (0, 0) that lies outside the circle. Being lazy, it reads radius at
     * first draw, after indexApply.
     */
    private val leftBottomAngle: Path by lazy {
        Path().apply {
            arcTo(
                RectF(
                    -radius * 2F, -radius * 2F,
                    0F, 0F
                ), 0F, 90F
            )
            lineTo(0F, 0F)
            fillType = Path.FillType.EVEN_ODD
            close()
        }
    }

    /**
     * Convex quarter disc for the top-left corner: an arc centred at (r, r) from (0, r) to (r, 0),
     * closed through the centre.
     */
    private val leftTopAngle: Path by lazy {
        Path().apply {
            arcTo(
                RectF(
                    0F, 0F,
                    radius * 2F, radius * 2F
                ), 180F, 90F
            )
            lineTo(radius, radius)
            fillType = Path.FillType.EVEN_ODD
            close()
        }

    }

    /**
     * Mirror of leftTopAngle, anchored at the tab's right edge and extending left into the tab.
     */
    private val rightTopAngle: Path by lazy {
        Path().apply {
            arcTo(
                RectF(
                    -radius * 2F, 0F,
                    0F, radius * 2F
                ), 270F, 90F
            )

            lineTo(-radius, radius)
            fillType = Path.FillType.EVEN_ODD
            close()
        }
    }

    /**
     * Mirror of leftBottomAngle, curving out to the right of the tab's right edge.
     */
    private val rightBottomAngle: Path by lazy {
        Path().apply {
            arcTo(
                RectF(
                    0F, -radius * 2F,
                    radius * 2F, 0F
                ), 90F, 90F
            )

            lineTo(0F, 0F)
            fillType = Path.FillType.EVEN_ODD
            close()
        }
    }

    /** Text colour of the selected tab. */
    fun setMainTextColor(@ColorInt color: Int) {
        selectedTextColor = color
        // Only the selected child is recoloured here; unselected children keep
        // unselectedTextColor.
        if (selectIndex in 0 until childCount) changeTextColor(getChildAt(selectIndex), color)
    }

    /** Colour of the tab shape drawn behind the selected child. */
    fun setMainColor(@ColorInt color: Int) {
        mainPaint.color = color
        invalidate()
    }

    var onTabClick: OnClickListener? = null
    var onSelectedChanger: Action<Int>? = null

    init {
        // A ViewGroup with no background skips onDraw by default; clearing the flag lets the tab
        // be painted, and because onDraw runs before the children are drawn, the tab stays behind
        // them.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The target is measured only after the setter has cleared the cached view, or on the
        // first draw.
        if (selectChildView == null) {
            val n = childCount
            if (selectIndex >= 0 && selectIndex < n) {
                selectChildView = getChildAt(selectIndex)

                selectChildView?.let {
                    it.getDrawingRect(offsetViewBounds)
                    offsetDescendantRectToMyCoords(selectChildView, offsetViewBounds)
                }
            }
        }

        // Move the highlighted tab a third of the way towards the selected child each frame
        if (abs(offsetTabBounds.left - offsetViewBounds.left) > 0.01 ||
            abs(offsetTabBounds.right - offsetViewBounds.right) > 0.01
        ) {

            // Example: with the target 90 px to the right, the steps are 30, 20 and 13.3 px, and
            // so on; the gap shrinks to two thirds each frame, so about 23 frames pass before it
            // drops below 0.01 and snaps.
            offsetTabBounds.left += (offsetViewBounds.left - offsetTabBounds.left) / 3
            offsetTabBounds.right += (offsetViewBounds.right - offsetTabBounds.right) / 3

            // Requesting another draw keeps the animation running until the snap branch is
            // reached.
            invalidate()
        } else {
            offsetTabBounds.left = offsetViewBounds.left.toFloat()
            offsetTabBounds.right = offsetViewBounds.right.toFloat()
        }

        // Only horizontal layouts are drawn; the shape spans y = 0 to the tab height, so
        // offsetTabBounds.top is not used for placement.
        if (orientation == HORIZONTAL) {
            val left = offsetTabBounds.left

            val height = offsetTabBounds.height()
            val width = offsetTabBounds.width()

            // Each corner is drawn by translating to its anchor and back. The net offset returns
            // to (left, 0) before the two rects fill the body below the top corners and the strip
            // between them, and the final translate restores the canvas.
            canvas.translate(left, 0F)
            canvas.translate(0F, height)
            canvas.drawPath(leftBottomAngle, mainPaint)
            canvas.translate(0F, -height)
            canvas.translate(0F, 0F)
            canvas.drawPath(leftTopAngle, mainPaint)
            canvas.translate(0F, 0F)
            canvas.translate(width, 0F)
            canvas.drawPath(rightTopAngle, mainPaint)
            canvas.translate(-width, 0F)
            canvas.translate(width, height)
            canvas.drawPath(rightBottomAngle, mainPaint)
            canvas.translate(-width, -height)
            canvas.drawRect(0F, radius, width, height, mainPaint)
            canvas.drawRect(radius, 0F, width - radius, radius, mainPaint)
            canvas.translate(-left, 0F)
        }

    }

}
