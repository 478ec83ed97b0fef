/*
 * Draws a ring-style progress indicator: a filled circle, a round-capped arc sweeping clockwise
 * from the top in proportion to progress over maxValue, and the progress number centred on top.
 * Callers set maxValue and then call setProgress, which stores the target at once while onDraw
 * moves a separate drawn value toward it over successive frames. onSizeChanged derives the radius,
 * stroke width and text size from the smaller side of the view, so drawing before it runs uses a
 * zero radius.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.calnebex.core.ext.cscent
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R

import kotlin.math.abs
import kotlin.math.min

open class CircularProgressView : View {

    var maxValue = 0
        set(value) {
            field = value
            // Clamps both the target and the drawn value into 0..value; with a negative maxValue
            // both become 0.
            progress = maxOf(minOf(progress, value), 0)
            _progress = maxOf(minOf(_progress, value.toFloat()), 0F)
        }

    private var progress = 0

    private var radius = 0F

    /**
     * Value the arc actually shows; onDraw moves it toward progress on each frame.
     */
    private var _progress = progress.toFloat()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.secondary)
    }

    var color = ContextCompat.getColor(context, R.color.background)
        set(value) {
            field = value
            foregroundPaint.color = value
            textPaint.color = value
        }

    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.background)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ZenroTro.nunitoBlack
        color = ContextCompat.getColor(context, R.color.background)
        textAlign = Paint.Align.CENTER
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setProgress(value: Int, isAnimated: Boolean = true) {
        // Without animation the drawn value jumps straight to the clamped target.
        if (!isAnimated) {
            this._progress = maxOf(minOf(value, maxValue), 0).toFloat()
        }
        this.progress = maxOf(minOf(value, maxValue), 0)
        postInvalidate()

        postDelayed({
            postInvalidate()
        }, 1000)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Ease the drawn progress towards the target value
        val deltaProgress = 0.3F * (progress - _progress)
        // Each frame closes 30% of the remaining gap: going from 0 toward 10 the drawn value
        // becomes 3, then 5.1, then 6.57, until it is within 0.01, where it snaps to the target
        // and redrawing stops.
        this._progress += deltaProgress
        if (abs(progress - _progress) <= 0.01F) {
            _progress = progress.toFloat()
        } else {
            invalidate()
        }

        canvas.apply {
            drawCircle(
                width / 2F,
                height / 2F,
                radius,
                backgroundPaint
            )

            // Guards the division by maxValue in the sweep below.
            if (maxValue >= 1) {
                drawArc(
                    width / 2F - radius,
                    height / 2F - radius,
                    width / 2F + radius,
                    height / 2F + radius,
                    -90F,
                    (_progress / maxValue) * 360,
                    false,
                    foregroundPaint
                )
            }

            drawText(
                progress.toString(),
                width / 2F,
                height / 2F - textPaint.cscent(),
                textPaint
            )
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 120x100 view the radius is 50, the unit is about 8.33 and the text size is 50;
        // shrinking the radius by half a stroke keeps the stroke inside the bounds.
        radius = min(w, h) / 2F
        val unit = radius / 6F
        backgroundPaint.strokeWidth = unit
        foregroundPaint.strokeWidth = unit
        textPaint.textSize = unit * 6
        radius -= unit / 2F
    }
}
