/*
 * Draws an animated record button: a filled inner circle inside a dashed ring, both in one colour.
 * While checked, each onDraw steps iteration down by 0.1 toward 0, fading to red and opening the
 * dashes, then spins the ring 2 degrees per frame. Unchecking steps iteration back to 1. Calling
 * invalidate from onDraw drives every frame of the animation.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import com.calnebex.core.ActionGet
import com.calnebex.zenrotro.components.buttons.checkbox.CalnebexCheckBox
import kotlin.math.PI

class RecordCheckBox : CalnebexCheckBox {

    private var offset = 0f

    private var size = 0f

    /**
     * Animation progress from 1 (unchecked look) to 0 (fully checked look); colour and dash
     * lengths are derived from it.
     */
    private var iteration = 1f

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.strokeCap = Paint.Cap.ROUND
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
    }

    /**
     * Dash and gap lengths shared by setIteration and setSize; each change wraps them in a new
     * DashPathEffect using offset as its phase.
     */
    private val dashGaps = FloatArray(2)

    var getOffset: ActionGet<Int>? = null

    constructor(context: Context): super(context) {
        // Size is 20 dp in pixels: at 320 dpi, 20 * 320 / 160 = 40 px, giving a ring of radius 20
        // and a stroke of 4.
        setSize(20.0f * resources.displayMetrics.densityDpi / 160)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setSize(20.0f * resources.displayMetrics.densityDpi / 160)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setSize(20.0f * resources.displayMetrics.densityDpi / 160)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        setSize(20.0f * resources.displayMetrics.densityDpi / 160)
    }

    private fun setIteration(value: Float) {
        if (iteration == value) return
        iteration = value
        // Fades from white (iteration = 1) to red (iteration = 0)
        circlePaint.color = Color.argb(
            255,
            255,
            (255.0f * iteration + 0.5f).toInt(),
            (255.0f * iteration + 0.5f).toInt()
        )
        borderPaint.color = circlePaint.color
        // One dash plus one gap spans π·size/8, an eighth of the ring's circumference π·size, so
        // the ring shows 8 periods; at iteration 1 the gap is 0 and the ring looks solid, and at 0
        // the dash and gap are equal.
        dashGaps[0] = (PI.toFloat() * size / 16.0f * (1.0f + iteration))
        dashGaps[1] = (PI.toFloat() * size  / 16.0f * (1.0f - iteration))
        borderPaint.pathEffect = DashPathEffect(dashGaps, offset)
    }

    private fun setSize(value: Float) {
        if (size == value) return
        size = value
        borderPaint.strokeWidth = size / 10.0f
        dashGaps[0] = (PI.toFloat() * size / 16.0f * (1.0f + iteration))
        dashGaps[1] = (PI.toFloat() * size  / 16.0f * (1.0f - iteration))
        borderPaint.pathEffect = DashPathEffect(dashGaps, offset)
    }

    override fun onDraw(canvas: Canvas) {
        // Rotating by -offset around the centre spins the dashed ring once offset starts
        // advancing.
        canvas.rotate(-offset, width / 2.0f, height / 2.0f)
        getOffset?.also {
            var pos = it.run()
            if (pos < 0) pos++
            val n = (pos % 0.0625f) * 10.0f * size / 5.0f
            // The shrink is scaled by (1 - iteration), so it has no effect at iteration 1.
            canvas.drawCircle(width / 2.0f, height / 2.0f, size / 4.0f - (1 - iteration) * n, circlePaint)
        } ?: run {
            canvas.drawCircle(width / 2.0f, height / 2.0f, size / 4.0f, circlePaint)
        }
        canvas.drawCircle(width / 2.0f, height / 2.0f, size / 2.0f, borderPaint)
        if (isChecked) {
            // The ring only starts turning after the fade reaches 0, and offset wraps at 360.
            if (iteration > 0.0f) setIteration((iteration - 0.1f).coerceAtLeast(0.0f)) else offset = (offset + 2) % 360
            invalidate()
        }
        else if (iteration < 1.0f) {
                setIteration((iteration + 0.1f).coerceAtMost(1.0f))
                invalidate()
        }
    }
}
