/*
 * Draws a tooltip-style bubble behind its content: a rectangle inset by blurRadius on every side,
 * with corners rounded by the paint's CornerPathEffect and an optional triangular arrow on the
 * edge named by pivot. The arrow tip is anchored to position, which is either a fixed Point or is
 * taken from pivotView's window location through updateOffset. updatePath rebuilds the shape and
 * sets pivotX/pivotY just past the arrow tip. It then sets translationX/Y so that this pivot lands
 * on position, and slides the arrow along its edge through pivotOffset when the box would leave
 * its parent. animateStart and animateDispose scale and fade around that pivot, and touches are
 * dropped while the exit animation runs.
 */
package com.calnebex.core.components.container.tip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat

import com.calnebex.core.R
import com.calnebex.core.CalnebexActivity
import com.calnebex.core.changer.OnChangerHashSet
import com.calnebex.core.components.container.tip.ITip.Direction
import com.calnebex.core.components.container.tip.ITip.Direction.BOTTOM
import com.calnebex.core.components.container.tip.ITip.Direction.LEFT
import com.calnebex.core.components.container.tip.ITip.Direction.NONE
import com.calnebex.core.components.container.tip.ITip.Direction.RIGHT
import com.calnebex.core.components.container.tip.ITip.Direction.TOP
import com.calnebex.core.ext.LazyMutable
import com.calnebex.core.ext.getHeight
import com.calnebex.core.ext.getWidth

/**
 * Setters of pivot, pivotView and isArrowEnabled rebuild the shape at once, and onSizeChanged
 * rebuilds it after every size change, since all geometry is read from width and height.
 */
@SuppressLint("ViewConstructor")
open class TipFrameLayout : FrameLayout, ITip {

    /**
     * Set by animateDispose and cleared by the first action in onDisposeAction, so it is true only
     * while the exit animation runs.
     */
    override var isAnimateDispose = false

    /**
     * Last shape built by updatePath, in local coordinates. It is null until the first build,
     * which onDraw and the isArrowEnabled setter both check for.
     */
    open var path: Path? = null
    /**
     * Fraction of width (TOP, BOTTOM) or height (LEFT, RIGHT) by which the arrow and pivot slide
     * along their edge. updatePath adds to it on overflow, and nothing here resets it.
     */
    open var pivotOffset = 0f

    /**
     * Inset kept clear on each side of the drawn box. The padding getters and setPadding hide it
     * from callers.
     */
    open val blurRadius =
        resources.getDimension(R.dimen.tipBlur)
    open val radius =
        resources.getDimension(R.dimen.tipRadius)
    /**
     * Arrow length and base width in pixels: the triangle sticks out size beyond the box edge and
     * spans size along it.
     */
    open val size =
        resources.getDimension(R.dimen.tipSize)
    @ColorRes
    open val defaultColorId =
        R.color.PrimaryCenter

    /**
     * Starting value is resolved from defaultColorId against the context; afterwards it changes
     * only through setTipBackgroundColor.
     */
    @ColorInt
    var color by LazyMutable {
        ContextCompat.getColor(context, defaultColorId)
    }
        private set

    open val animationSpeed = 600L
    /**
     * Scale the bubble grows from on entry and shrinks back to on exit, around pivotX/pivotY.
     */
    open val fromScale = 0.8f

    /**
     * Copies color once, when first created, which is why setTipBackgroundColor updates this paint
     * as well as color.
     */
    open val roundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = CornerPathEffect(radius)
            color = this@TipFrameLayout.color
        }
    }

    // DEFAULT FIELDS
    override var isTapDispose: Boolean = true
    override var isArrowEnabled: Boolean = true
        set(newValue) {
            // The shape is rebuilt only on a real change and only after a first build. Before
            // that, the next updatePath simply reads the flag.
            if (field != newValue) {
                field = newValue
                if (path != null)
                    updatePath()
            }
        }
    /**
     * The first action resets isAnimateDispose, so once the exit finishes animateDispose can run
     * again.
     */
    override var onDisposeAction = OnChangerHashSet()
        .apply { add { isAnimateDispose = false } }

    // EXTRA FIELDS
    var maxAlpha = 1f
        set(maxAlpha) {
            // Each assignment restarts the entry animation from alpha 0 toward the new value.
            field = maxAlpha
            animateStart()
        }
    /**
     * Each assignment recomputes position from this view and rebuilds the shape.
     */
    var pivotView: View? = null
        set(newValue) {
            field = newValue
            updateOffset()
            updatePath()
        }
    /**
     * NONE gives a plain box that scales around its own centre.
     */
    var pivot = NONE
        set(newValue) {
            field = newValue
            updateOffset()
            updatePath()
        }
    /**
     * Setting this only runs updateOffset, which returns at once without pivotView. The new point
     * takes effect at the next updatePath, for example after the next size change.
     */
    var position = Point(0, 0)
        set(newPosition) {
            field = newPosition
            updateOffset()
        }

    // CONSTRUCTORS
    private constructor(context: Context) : super(context) {
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw is where the bubble is
        // painted.
        setWillNotDraw(false)
        // Passes the current raw padding through the overridden setPadding, which adds blurRadius
        // to each side.
        setPadding(
            super.getPaddingLeft(),
            super.getPaddingTop(),
            super.getPaddingRight(),
            super.getPaddingBottom()
        )
        textAlignment = TEXT_ALIGNMENT_CENTER
        // Through the override this stores 20 plus blurRadius per side, while the getters report
        // 20.
        setPadding(20, 20, 20, 20)
    }

    /**
     * pivot is assigned before pivotView, so when the pivotView setter runs updateOffset and
     * updatePath, they already use the requested side.
     */
    constructor(pivotView: View, pivot: Direction = NONE) : this(pivotView.context) {
        this.pivot = pivot
        this.pivotView = pivotView
    }

    constructor(content: View, pivotView: View, pivot: Direction = NONE) : this(pivotView, pivot) {
        addView(content)
    }
    
    /**
     * With no pivotView, updateOffset leaves this position as given.
     */
    constructor(context: Context, position: Point, pivot: Direction = NONE) : this(context) {
        this.pivot = pivot
        this.position = position
    }

    constructor(content: View, position: Point, pivot: Direction = NONE) : this(content.context, position, pivot) {
        addView(content)
    }

    /**
     * Inflates with a null root, so layout_* attributes on the layout's root element are not
     * applied before addView.
     */
    constructor(
        @LayoutRes layoutId: Int,
        pivotView: View,
        pivot: Direction = NONE
    ) : this(LayoutInflater.from(pivotView.context).inflate(layoutId, null, false), pivotView, pivot)

    constructor(
        context: Context,
        @LayoutRes layoutId: Int,
        position: Point, 
        pivot: Direction = NONE
    ) : this(LayoutInflater.from(context).inflate(layoutId, null, false), position, pivot)

    // DEFAULT FUNCTIONS
    override fun animateDispose(): ViewPropertyAnimator? {
        // Starts only once per exit and only while attached; otherwise it returns null, so the
        // caller can tell that nothing was started.
        return if(!isAnimateDispose && parent != null) {
            isAnimateDispose = true
            animate()
                .alpha(0f)
                .scaleX(fromScale)
                .scaleY(fromScale)
                .setDuration(animationSpeed)
                .withEndAction(onDisposeAction)
        } else null
    }

    /**
     * Resetting scale and alpha first makes every call replay the whole entry, even if one is
     * already running. The returned animator starts by itself on the next frame.
     */
    override fun animateStart(): ViewPropertyAnimator {
        scaleX = fromScale
        scaleY = fromScale
        alpha = 0f
        // OvershootInterpolator lets the scale pass 1 briefly before settling.
        return animate()
            .alpha(maxAlpha)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(animationSpeed)
            .setInterpolator(OvershootInterpolator())
    }

    // OVERRIDE FUNCTIONS
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the exit animation runs, touches are neither handled nor passed on to the content.
        return if(isAnimateDispose) false else super.dispatchTouchEvent(ev)
    }

    /**
     * Each getter removes the blurRadius that setPadding added, so callers read back the padding
     * they set.
     */
    @Px override fun getPaddingBottom(): Int = super.getPaddingBottom() - blurRadius.toInt()
    @Px override fun getPaddingEnd(): Int = super.getPaddingEnd() - blurRadius.toInt()
    @Px override fun getPaddingLeft(): Int = super.getPaddingLeft() - blurRadius.toInt()
    @Px override fun getPaddingRight(): Int = super.getPaddingRight() - blurRadius.toInt()
    @Px override fun getPaddingStart(): Int = super.getPaddingStart() - blurRadius.toInt()
    @Px override fun getPaddingTop(): Int = super.getPaddingTop() - blurRadius.toInt()

    /**
     * Example: pivotView at window x 100 with width 200 and pivot LEFT gives position.x = 100 +
     * 200 × 0.7 = 240.
     */
    open fun updateOffset() {
        val v = pivotView ?: return

        val location = IntArray(2)
        v.getLocationInWindow(location)

        // Writes into the existing Point instead of assigning position, so the position setter
        // does not run and the caller's Point changes too.
        position.x = (location[0] + v.width * when(pivot) {
            LEFT -> 0.7f
            RIGHT -> 0.3f
            else -> 0.5f
        }).toInt()

        // TOP reads 70% down the view and BOTTOM 30%, mirroring the horizontal rule.
        position.y = (location[1] + v.height * when(pivot) {
            TOP -> 0.7f
            BOTTOM -> 0.3f
            else -> 0.5f
        }).toInt()
    }

    /**
     * checkBounds is false only for the inner rebuilds after an overflow correction, which limits
     * the recursion to one level.
     */
    open fun updatePath(checkBounds: Boolean = true) {
        val d = pivot
        // offset moves the arrow base, tip and pivot together along the arrow edge. For example,
        // on TOP with width 300, a pivotOffset of -0.1 shifts them 30px left.
        val offset = when(d) {
            TOP, BOTTOM -> width * pivotOffset
            LEFT, RIGHT -> height * pivotOffset
            else -> 0f
        }
        val path = Path()


        // Without an arrow the box is four corners, and close() adds the last edge.
        if(!isArrowEnabled) {
            path.moveTo(
                blurRadius,
                height - blurRadius
            )
            path.lineTo(
                blurRadius,
                blurRadius
            )
            path.lineTo(
                width - blurRadius,
                blurRadius
            )
            path.lineTo(
                width - blurRadius,
                height - blurRadius
            )
        } else
            when (d) {
                // Example: blurRadius 10, size 20 and height 100 give a base from y 60 to 40 at x
                // 10 and a tip at (-10, 50). The path then runs around the box back to the start.
                LEFT -> {
                    path.moveTo(
                        blurRadius,
                        height / 2f + size / 2f + offset
                    )
                    path.lineTo(
                        blurRadius - size,
                        height / 2f + offset
                    )
                    path.lineTo(
                        blurRadius,
                        height / 2f - size / 2f + offset
                    )
                    path.lineTo(
                        blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        height - blurRadius
                    )
                }
                RIGHT -> {
                    path.moveTo(
                        width - blurRadius,
                        height / 2f - size / 2f + offset
                    )
                    path.lineTo(
                        width - blurRadius + size,
                        height / 2f + offset
                    )
                    path.lineTo(
                        width - blurRadius,
                        height / 2f + size / 2f + offset
                    )
                    path.lineTo(
                        width - blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        blurRadius
                    )
                }
                BOTTOM -> {
                    path.moveTo(
                        width / 2f + size / 2f + offset,
                        height - blurRadius
                    )
                    // Subtracting blurRadius - size from height puts the tip size pixels below the
                    // bottom box edge.
                    path.lineTo(
                        width / 2f + offset,
                        height - (blurRadius - size)
                    )
                    path.lineTo(
                        width / 2f - size / 2f + offset,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        height - blurRadius
                    )
                }
                TOP -> {
                    path.moveTo(
                        width / 2f - size / 2f + offset,
                        blurRadius
                    )
                    path.lineTo(
                        width / 2f + offset,
                        blurRadius - size
                    )
                    path.lineTo(
                        width / 2f + size / 2f + offset,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        blurRadius
                    )
                }
                else -> {
                    // NONE draws the same plain box as the no-arrow case.
                    path.moveTo(
                        blurRadius,
                        height - blurRadius
                    )
                    path.lineTo(
                        blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        blurRadius
                    )
                    path.lineTo(
                        width - blurRadius,
                        height - blurRadius
                    )
                }
            }

        path.fillType = Path.FillType.EVEN_ODD
        path.close()

        this.path = path

        // The pivot sits radius further out than the tip vertex. On LEFT with blurRadius 10, size
        // 20 and radius 8, pivotX = 10 - 20 - 8 = -18, while the tip vertex is at -10.
        when (d) {
            LEFT -> {
                pivotX = (blurRadius - size - radius)
                pivotY = (height / 2f + offset)
            }
            RIGHT -> {
                pivotX = (width - (blurRadius - size - radius))
                pivotY = (height / 2f + offset)
            }
            BOTTOM -> {
                pivotY = (height - (blurRadius - size - radius))
                pivotX = (width / 2f + offset)
            }
            TOP -> {
                pivotY = (blurRadius - size - radius)
                pivotX = (width / 2f + offset)
            }
            else -> {
                pivotY = (height / 2f)
                pivotX = (width / 2f)
            }
        }

        // Puts the pivot on position, truncated to whole pixels. Continuing the LEFT example with
        // position.x 240, translationX = 240 - (-18) = 258.
        translationX = (position.x - pivotX).toInt().toFloat()
        translationY = (position.y - pivotY).toInt().toFloat()

        // Each test point lies 0.7 × blurRadius inside the view edge, which is 0.3 × blurRadius
        // outside the drawn box.
        if (checkBounds)
            when(d) { // this code fixes off bound flow
                LEFT, RIGHT -> {
                    if (translationY + blurRadius * 0.7f < 0f) {
                        // Example: translationY = -40, blurRadius*0.7 = 10 and height = 200 add
                        // -0.15 to pivotOffset. The arrow and pivot then move up by 30px, and
                        // translationY grows by 30, so the box edge lands at 0. The value stays in
                        // pivotOffset for later rebuilds.
                        pivotOffset += (translationY + blurRadius * 0.7f) / height
                        updatePath(false)
                    }

                    // Without a View parent, the height of CalnebexActivity.instance is the limit.
                    val parentHeight = ((parent as? View)?.height)
                        ?: CalnebexActivity.instance.getHeight()

                    // Checked after any top correction, against the rebuilt translation. Example:
                    // translationY 500, height 200, 0.7 × blurRadius = 10 and parentHeight 680
                    // give 690 > 680. pivotOffset then grows by 10 / 200 = 0.05, pivotY moves 10px
                    // down and translationY drops to 490.
                    if (translationY + height - blurRadius * 0.7f > parentHeight) {
                        pivotOffset +=
                            (translationY + height - blurRadius * 0.7f - parentHeight) / height
                        updatePath(false)
                    }
                }
                TOP, BOTTOM -> {
                    // Same correction along the horizontal axis for TOP or BOTTOM arrows, scaled
                    // by width.
                    if (translationX + blurRadius * 0.7f < 0f) {
                        pivotOffset += (translationX + blurRadius * 0.7f) / width
                        updatePath(false)
                    }

                    val parentWidth = ((parent as? View)?.width)
                        ?: CalnebexActivity.instance.getWidth()

                    if (translationX + width - blurRadius * 0.7f > parentWidth) {
                        pivotOffset +=
                            (translationX + width - blurRadius * 0.7f - parentWidth) / width
                        updatePath(false)
                    }
                }
                else -> Unit
            }

        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        // Painted before the children, which ViewGroup draws afterwards, so the content appears on
        // top of the bubble.
        path?.let{ canvas.drawPath(it, roundPaint) }
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shape and translation depend on width and height, so every size change rebuilds
        // them.
        updatePath()
    }

    /**
     * Adds blurRadius to each side, so content stays out of the blur inset; the getters subtract
     * it again.
     */
    override fun setPadding(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
        super.setPadding(
            left + blurRadius.toInt(),
            top + blurRadius.toInt(),
            right + blurRadius.toInt(),
            bottom + blurRadius.toInt()
        )
    }

    @CallSuper
    open fun setTipBackgroundColor(@ColorInt color: Int) {
        this.color = color
        // roundPaint holds its own copy of the colour, so it has to be updated alongside color.
        roundPaint.color = color
    }

    /**
     * Resolves the resource against this view's context, then goes through setTipBackgroundColor
     * so that subclass overrides still run.
     */
    fun setTipBackgroundResColor(@ColorRes resId: Int) {
        setTipBackgroundColor(ContextCompat.getColor(context, resId))
    }
}
