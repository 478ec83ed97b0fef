/*
 * A floating tooltip container draws a filled bubble with an optional arrow and places itself so
 * that the arrow's pivot lands on a target point. Setting pivotView or pivot recomputes that point
 * through updatePosition and rebuilds the path, pivot and translation through updateLayout, and
 * onSizeChanged rebuilds them again because the shape depends on width and height. When the box
 * overflows its parent, updateLayout shifts pivotOffset and calls itself once more with bounds
 * checks off. animateIn and animateOut scale around the pivot, and animateOut ends in
 * onDisposeAction, which detaches the view while touches are refused. Padding is widened by
 * blurRadius on every side to keep content inside the bubble, and the padding getters hide that
 * margin.
 */
package tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.facebook.appevents.m_2
import com.calnebex.zenrotro.R
import com.calnebex.core.CalnebexActivity
import delegates.SelfLazyValue
import listeners.ActionList
import tips.TipTarget
import tooltip.PivotSide.*

open class Tooltip(context: Context) : FrameLayout(context), TipTarget {

    // Setting a view makes the tooltip follow it: position is recomputed from the view's window
    // location, then the layout is rebuilt with bounds checks on.
    var pivotView: View? = null
        set(value) {
            field = value
            updatePosition()
            updateLayout(true)
        }

    // The setter only recomputes the point and does not relayout, and updatePosition overwrites
    // the coordinates whenever pivotView is set. updatePosition changes the fields of the existing
    // Point in place, so it never fires this setter.
    var position = Point()
        set(value) {
            field = value
            updatePosition()
        }

    var pivot: PivotSide = NONE
        set(value) {
            field = value
            updatePosition()
            updateLayout(true)
        }

    open var path: Path? = null

    // The layout is rebuilt only on a real change and only once a path exists, so toggling before
    // the first size pass does no work.
    open var arrowEnabled = true
        set(value) {
            if (field != value) {
                field = value
                if (path != null) updateLayout(true)
            }
        }

    // Fraction of the arrow's edge length by which the arrow and pivot slide from the edge's
    // center; updateLayout adds to it to keep the box on screen.
    open var pivotOffset = 0F
    // True while the exit animation runs; it blocks touches and a second animateOut, and the
    // default dispose action clears it.
    open var animateDispose = false

    open var tapDispose = true

    // Scale the tooltip enters from and exits to; animationSpeed is the duration in milliseconds
    // for both directions.
    open val fromScale = .8F
    open val animationSpeed = 600L

    // The default end action clears the disposing flag before removing the view from its parent,
    // so a re-added tooltip accepts touches and can animate out again.
    open var onDisposeAction: ActionList = ActionList().apply {
        add {
            animateDispose = false
            (parent as? ViewGroup)?.removeView(this@Tooltip)
        }
    }

    // Changing the target opacity restarts the entrance animation from scale fromScale and alpha
    // zero.
    var maxAlpha = 1F
        set(value) {
            field = value
            animateIn()
        }

    // blurRadius is the inset between the view edge and the bubble rectangle; the arrow reaches
    // into this margin.
    open val blurRadius = resources.getDimension(R.dimen.placeholder_size_small)

    open val radius = resources.getDimension(R.dimen.placeholder_size_tiny)

    // Length of the arrow from the bubble edge to its tip; radius adds a further distance beyond
    // the tip for the pivot.
    open val size = resources.getDimension(R.dimen.placeholder_size)

    init {
        // FrameLayout skips onDraw by default, and the bubble path is painted only there.
        setWillNotDraw(false)
        setPadding(super.getPaddingLeft(), super.getPaddingTop(), super.getPaddingRight(), super.getPaddingBottom())
        textAlignment = TEXT_ALIGNMENT_CENTER
        // This goes through the overridden setPadding, so the real padding is 20 plus blurRadius
        // on each side.
        setPadding(20, 20, 20, 20)
    }

    constructor(
        context: Context,
        position: Point,
        pivot: PivotSide
    ) : this(context) {
        // pivot is set first; its setter runs updateLayout while width and height may still be
        // zero, and onSizeChanged rebuilds the shape later.
        this.pivot = pivot
        this.position = position
    }

    // Returns the running animator, or null when already disposing or detached, so repeated calls
    // start only one exit.
    fun animateOut() =
        if (!animateDispose && parent != null) {
            animateDispose = true
            animate()
                .alpha(.0F)
                .scaleX(fromScale)
                .scaleY(fromScale)
                .setDuration(animationSpeed)
                .withEndAction(onDisposeAction)
        } else null

    fun animateIn(): ViewPropertyAnimator = animate()
        .also {
            // These start values are applied before the animation targets below, so each call
            // replays the full grow-in.
            scaleX = fromScale
            scaleY = fromScale
            alpha = .0F
        }
        .alpha(maxAlpha)
        .scaleX(1F)
        .scaleY(1F)
        .setDuration(animationSpeed)
        .setInterpolator(OvershootInterpolator())

    fun updatePosition() {
        pivotView?.let {
            val array = intArrayOf(0, 0)
            it.getLocationInWindow(array)

            // The point is placed inside the view and biased toward the pivot side. For example, a
            // view at x 100 with width 200 and pivot LEFT gives 100 + 0.7 * 200 = 240.
            position.x = (array[0] + it.width * when (pivot) {
                LEFT -> 0.7F
                RIGHT -> 0.3F
                else -> 0.5F
            }).toInt()
            position.y = (array[1] + it.height * when (pivot) {
                BOTTOM -> 0.7F
                TOP -> 0.3F
                else -> 0.5F
            }).toInt()
        }
    }

    @SuppressLint("DrawAllocation", "RtlHardcoded")
    fun updateLayout(ignoreBounds: Boolean) {
        // The offset runs along the edge that carries the arrow. For example, with pivot LEFT,
        // height 100 and pivotOffset 0.2, the arrow moves 20px down.
        val offset = when (pivot) {
            LEFT -> height * pivotOffset
            RIGHT -> height * pivotOffset
            TOP -> width * pivotOffset
            BOTTOM -> width * pivotOffset
            else -> 0F
        }

        // Each branch traces the arrow and then the rectangle inset by blurRadius; the arrow tip
        // sits size beyond the inset edge, at blurRadius - size from the view edge.
        path = Path().apply {
            if (arrowEnabled) when (pivot) {
                LEFT -> {
                    moveTo(blurRadius, height / 2F + size / 2F + offset)
                    lineTo(blurRadius - size, height / 2F + offset)
                    lineTo(blurRadius, height / 2F - size / 2F + offset)
                    lineTo(blurRadius, blurRadius)
                    lineTo(width - blurRadius, blurRadius)
                    lineTo(width - blurRadius, height - blurRadius)
                    lineTo(blurRadius, height - blurRadius)
                }
                TOP -> {
                    moveTo(width / 2F - size / 2F + offset, blurRadius)
                    lineTo(width / 2F + offset, blurRadius - size)
                    lineTo(width / 2F + size / 2F + offset, blurRadius)
                    lineTo(width - blurRadius, blurRadius)
                    lineTo(width - blurRadius, height - blurRadius)
                    lineTo(blurRadius, height - blurRadius)
                    lineTo(blurRadius, blurRadius)
                }
                RIGHT -> {
                    moveTo(width - blurRadius, height / 2F - size / 2F + offset)
                    lineTo(width - blurRadius + size, height / 2F + offset)
                    lineTo(width - blurRadius, height / 2F + size / 2F + offset)
                    lineTo(width - blurRadius, height - blurRadius)
                    lineTo(blurRadius, height - blurRadius)
                    lineTo(blurRadius, blurRadius)
                    lineTo(width - blurRadius, blurRadius)
                }
                BOTTOM -> {
                    moveTo(width / 2F + size / 2F + offset, height - blurRadius)
                    lineTo(width / 2F + offset, height - (blurRadius - size))
                    lineTo(width / 2F - size / 2F + offset, height - blurRadius)
                    lineTo(blurRadius, height - blurRadius)
                    lineTo(blurRadius, blurRadius)
                    lineTo(width - blurRadius, blurRadius)
                    lineTo(width - blurRadius, height - blurRadius)
                }
                else -> {
                    moveTo(blurRadius, height - blurRadius)
                    lineTo(blurRadius, blurRadius)
                    lineTo(width - blurRadius, blurRadius)
                    lineTo(width - blurRadius, height - blurRadius)
                }
            }
            else {
                moveTo(blurRadius, height - blurRadius)
                lineTo(blurRadius, blurRadius)
                lineTo(width - blurRadius, blurRadius)
                lineTo(width - blurRadius, height - blurRadius)
            }
            fillType = Path.FillType.EVEN_ODD
            // close joins the last corner back to the first arrow point and completes the outline.
            close()
        }

        // The pivot lies radius beyond the arrow tip, so translation puts the tip just short of
        // the target and scaling grows out of that point.
        when (pivot) {
            LEFT -> {
                pivotY = height / 2F + offset
                pivotX = blurRadius - size - radius
            }
            TOP -> {
                pivotX = width / 2F + offset
                pivotY = blurRadius - size - radius
            }
            RIGHT -> {
                pivotX = width - (blurRadius - size - radius)
                pivotY = height / 2F + offset
            }
            BOTTOM -> {
                pivotX = width / 2F + offset
                pivotY = height - (blurRadius - size - radius)
            }
            else -> {
                pivotX = width / 2F
                pivotY = height / 2F
            }
        }

        // Translation moves the pivot onto the target point, truncated to whole pixels. For
        // example, position.x 300 and pivotX 50 give translationX 250.
        translationX = (position.x - pivotX).toInt().toFloat()
        translationY = (position.y - pivotY).toInt().toFloat()

        // Move the arrow along the edge so the tooltip stays inside the parent
        if (ignoreBounds) when (pivot) {
            TOP, BOTTOM -> {
                if (translationX + blurRadius * .7F < 0) {
                    // A negative offset moves pivotX back, which pushes the box right by the
                    // overflow. For example, width 200 and an overflow of -30 add -0.15 to
                    // pivotOffset, so the box moves 30px right.
                    pivotOffset += (translationX + blurRadius * .7F) / width
                    updateLayout(false)
                }
                // If the parent is not a View, the width comes from a helper called with the
                // current activity instance, which must not be null here.
                val siblingWidth = (parent as? View)
                    ?.run { width }
                    ?: m_2.w(CalnebexActivity.instance!!)

                // For example, translationX 150, width 200 and blurRadius 10 reach 343 against a
                // parent width of 320. That adds 23 / 200 = 0.115 to pivotOffset, which raises
                // pivotX and shifts the box 23px left.
                if (translationX + width - blurRadius * .7F > siblingWidth) {
                    pivotOffset += (translationX + width - blurRadius * .7F - siblingWidth) / width
                    updateLayout(false)
                }
            }
            // This is the same correction on the vertical axis for side arrows, with offsets
            // measured against height.
            RIGHT, LEFT -> {
                if (translationY + blurRadius * .7F < 0) {
                    pivotOffset += (translationY + blurRadius * .7F) / height
                    updateLayout(false)
                }
                val siblingHeight = (parent as? View)
                    ?.run { height }
                    ?: m_2.u(CalnebexActivity.instance!!)

                if (translationY + height - blurRadius * .7F > siblingHeight) {
                    pivotOffset += (translationY + height - blurRadius * .7F - siblingHeight) / height
                    updateLayout(false)
                }
            }
            else -> Unit
        }

        // Redraws so that onDraw paints the rebuilt path.
        invalidate()
    }

    // While the exit animation runs, every touch is reported unhandled and never reaches the
    // children.
    final override fun dispatchTouchEvent(ev: MotionEvent) =
        if (!animateDispose) super.dispatchTouchEvent(ev)
        else false

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Path, pivot and translation all depend on the size, so every resize rebuilds them with
        // bounds checks on.
        updateLayout(true)
    }

    final override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // blurRadius is added on every side so that children lie inside the bubble rectangle
        // rather than in the arrow margin.
        super.setPadding(
            left + blurRadius.toInt(),
            top + blurRadius.toInt(),
            right + blurRadius.toInt(),
            bottom + blurRadius.toInt()
        )
    }

    // The getters subtract the same margin, so callers read back the padding they set.
    override fun getPaddingLeft() = super.getPaddingLeft() - blurRadius.toInt()
    override fun getPaddingTop() = super.getPaddingTop() - blurRadius.toInt()
    override fun getPaddingRight() = super.getPaddingRight() - blurRadius.toInt()
    override fun getPaddingStart() = super.getPaddingStart() - blurRadius.toInt()
    override fun getPaddingEnd() = super.getPaddingEnd() - blurRadius.toInt()
    override fun getPaddingBottom() = super.getPaddingBottom() - blurRadius.toInt()

    // The paint defaults to white and is replaced by the color passed to setTipBackgroundColor.
    open val roundPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The bubble is painted before super.onDraw, so the view's own content is drawn over it.
        path?.let { path -> canvas.drawPath(path, roundPaint) }
        super.onDraw(canvas)
    }

    open val defaultColorId = R.color.window_white

    // The first read resolves the color resource named by defaultColorId; only
    // setTipBackgroundColor can change it from outside.
    var color: Int by SelfLazyValue {
        context.getColor(defaultColorId)
    }
        private set

    open fun setTipBackgroundColor(@ColorInt color: Int) {
        this.color = color
        // The paint is updated together with the stored value, because onDraw reads the paint and
        // not this property.
        roundPaint.color = color
    }

    fun setTipBackgroundResColor(@ColorRes res: Int) {
        // The resource is resolved to a color int and passed on, so subclasses that override
        // setTipBackgroundColor also see resource colors.
        setTipBackgroundColor(context.getColor(res))
    }
}
