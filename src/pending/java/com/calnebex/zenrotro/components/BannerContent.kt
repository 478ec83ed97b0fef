/*
 * Provides a clickable, focusable FrameLayout that draws a gray rounded-rectangle outline and
 * clips later drawing to a slightly smaller rounded rectangle. The height drives everything:
 * onSizeChanged stores it in size, whose setter derives the corner radius and resets this view's
 * layout params. The stroke width and both paths are then built from that radius.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R

class BannerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val roundCrop: Path = Path()
    private val roundStroke: Path = Path()
    /**
     * Padding and margin stay 0 unless the context is a CalnebexActivity.
     */
    val padding = (context as? CalnebexActivity)?.convertDpToPixel(3f)?.toInt() ?: 0
    val margin = (context as? CalnebexActivity)?.convertDpToPixel(15f)?.toInt() ?: 0

    var radius = 0f

    /**
     * Setting size also sets radius to a sixth of it and replaces this view's layout params with
     * full width (-1, match parent), height size, the margin on every side, centred.
     */
    var size = 0
        set(value) {
            field = value
            radius = value / 6f
            layoutParams = LayoutParams(-1, size).apply {
                setMargins(margin, margin, margin, margin)
                gravity = Gravity.CENTER
            }
        }

    init {
        // A ViewGroup skips onDraw by default; this turns it on so the outline and clip are drawn.
        setWillNotDraw(false)
        if (Build.VERSION.SDK_INT >= 23) foreground = ContextCompat.getDrawable(
            context,
            R.drawable.button_background
        )
        else background = ContextCompat.getDrawable(
            context,
            R.drawable.button_background
        )
        isFocusable = true
        isClickable = true
    }

    private val grayPaintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.gray_dark)
        style = Paint.Style.STROKE
    }

    /**
     * Ignores the passed params, so every attached child fills the width at the current size
     * height with the same margins.
     */
    public override fun attachViewToParent(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val layoutParams = LayoutParams(-1, size).apply {
            setMargins(margin, margin, margin, margin)
            gravity = Gravity.CENTER
        }
        super.attachViewToParent(child, index, layoutParams)
    }

    public override fun onDraw(canvas: Canvas) {
        // The outline is drawn before the clip so it is not cut; the clip limits only what is
        // drawn after it on this canvas.
        canvas.drawPath(roundStroke, grayPaintStroke)
        canvas.clipPath(roundCrop)
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Must come before the stroke: the setter updates radius. For h = 120, radius is 20 and
        // stroke about 3.33.
        size = h
        val stroke = radius / 6f
        grayPaintStroke.strokeWidth = stroke
        RectF(0f, 0f, w.toFloat(), size.toFloat()).apply {
            // Half-stroke inset keeps the stroke inside the view; the crop goes 1.5 strokes
            // further in (5 px in the example), and its radius shrinks by the same 5 to 15 so the
            // corners stay concentric.
            inset(stroke / 2f, stroke / 2f)
            roundStroke.reset()
            roundStroke.addRoundRect(this, radius, radius, Path.Direction.CW)
            roundStroke.close()

            inset(stroke * 1.5f, stroke * 1.5f)
            roundCrop.reset()
            roundCrop.addRoundRect(this, radius - stroke * 1.5f, radius - stroke * 1.5f, Path.Direction.CW)
            roundCrop.close()
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
