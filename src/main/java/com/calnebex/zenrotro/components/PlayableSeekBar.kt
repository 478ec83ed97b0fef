package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calnebex.zenrotro.R

/**
 * A thin playback bar: shows how much of the playing file has been played and seeks where the
 * user touches or drags. Where the position comes from and what a seek does are set by the owner.
 */
class PlayableSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Asked on every draw; returns the part played as a Float in 0..1, or null to keep the last. */
    var onDraw: ((PlayableSeekBar) -> Any?)? = null

    /** Gets the touched part as a Float in 0..1, on every change while the user drags. */
    var onTouchValueChanged: ((Float) -> Any?)? = null

    /** The part shown as played, 0..1. */
    var value = 0f
        private set

    private var dragging = false

    private val density = resources.displayMetrics.density
    private val thumbRadius = 6 * density
    private val trackHeight = 3 * density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.colorChateau)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.colorAccent)
    }

    private val trackLeft get() = paddingLeft + thumbRadius
    private val trackRight get() = width - paddingRight - thumbRadius

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // While the user drags, the bar shows the touched spot rather than the player's.
        if (!dragging) (onDraw?.invoke(this) as? Float)?.let { value = it.coerceIn(0f, 1f) }

        val centerY = (paddingTop + height - paddingBottom) / 2f
        val x = trackLeft + (trackRight - trackLeft) * value
        canvas.drawRect(trackLeft, centerY - trackHeight / 2, trackRight, centerY + trackHeight / 2, trackPaint)
        canvas.drawRect(trackLeft, centerY - trackHeight / 2, x, centerY + trackHeight / 2, progressPaint)
        canvas.drawCircle(x, centerY, thumbRadius, progressPaint)

        // Keeps following the player for as long as the bar is on screen.
        if (isShown) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                dragging = event.actionMasked != MotionEvent.ACTION_UP
                // Keeps a scrolling parent from taking the drag over.
                parent?.requestDisallowInterceptTouchEvent(dragging)
                val touched = ((event.x - trackLeft) / (trackRight - trackLeft)).coerceIn(0f, 1f)
                if (touched != value || event.actionMasked == MotionEvent.ACTION_DOWN) {
                    value = touched
                    onTouchValueChanged?.invoke(touched)
                }
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                invalidate()
            }
        }
        return true
    }
}
