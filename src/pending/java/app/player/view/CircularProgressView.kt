/*
 * Abstract view that draws a filled circle and a progress arc from twelve o'clock, with the value
 * centred as text. setProgress clamps the target into 0..maxValue. onDraw eases the drawn value
 * toward that target, and onSizeChanged sizes the radius, stroke and text from the view.
 */
package app.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.appTypeface
import app.graphics.verticalCenterOffset
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class CircularProgressView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    protected var radius = 0f
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.separator)
    }
    /**
     * Recolours only the arc and the text; the filled circle keeps its separator colour.
     */
    var color = context.getColor(R.color.dark_theme_text)
        set(value) {
            field = value
            strokePaint.color = value
            textPaint.color = value
        }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = context.getColor(R.color.dark_theme_text)
    }
    private var value = 0
    /**
     * The value the arc actually shows, which trails value while it animates.
     */
    private var animatedValue = value.toFloat()
    var maxValue = 0
        set(value) {
            field = value
            this.value = max(min(this.value, value), 0)
            animatedValue = max(min(animatedValue, field.toFloat()), 0f)
        }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ZenroTro.appContext.appTypeface()
        color = context.getColor(R.color.dark_theme_text)
        textAlign = Paint.Align.CENTER
    }

    fun setProgress(value: Int, animated: Boolean) {
        // Without animation, the drawn value jumps straight to the clamped target.
        if (!animated) animatedValue = max(min(value, maxValue), 0).toFloat()
        this.value = max(min(value, maxValue), 0)
        postInvalidate()
        postDelayed({ postInvalidate() }, 1000)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Eases the drawn value 30% of the way toward the target each frame
        animatedValue = (value - animatedValue) * 0.3f + animatedValue
        // From 0 toward 10 the arc shows 3, 5.1, 6.57 and so on. Redraws continue until it is
        // within 0.01, then it snaps to the target.
        if (abs(value - animatedValue) > 0.01f) invalidate()
        else animatedValue = value.toFloat()

        canvas.drawCircle(width / 2f, height / 2f, radius, fillPaint)
        // The arc is skipped when maxValue is below 1, which avoids dividing by zero. A start of
        // -90 is the top, and 5 of 10 sweeps 180 degrees clockwise.
        if (maxValue >= 1) canvas.drawArc(
            width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius,
            -90f, animatedValue / maxValue * 360, false, strokePaint
        )
        canvas.drawText(
            value.toString(),
            width / 2f,
            height / 2f - textPaint.verticalCenterOffset(),
            textPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 200x160 view: radius 80, stroke 13.33 and text size 80. The radius is then cut to
        // 73.33 so the stroke's outer edge stays inside the view.
        radius = min(w, h) / 2f
        val strokeWidth = radius / 6f
        fillPaint.strokeWidth = strokeWidth
        strokePaint.strokeWidth = strokeWidth
        textPaint.textSize = strokeWidth * 6f
        radius -= strokeWidth / 2
    }
}
