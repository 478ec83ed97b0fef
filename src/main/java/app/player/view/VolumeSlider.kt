/*
 * Draws a horizontal level control: a rounded outline, a fill up to the current level, tick marks
 * at the snap points, and the level as a percentage. A drag moves the level relative to where the
 * touch began, scaled by sensitivity, and a quick tap jumps to the tapped spot. setOffset clamps
 * the new target and reports it at once, while onDraw eases the shown level toward it over the
 * following frames.
 */
package app.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.calnebex.zenrotro.R
import services.AppServices
import executor.TextMetrics
import kotlin.math.abs
import kotlin.math.absoluteValue

class VolumeSlider(context: Context) : View(context) {
    private val backgroundPaint = Paint().apply {
        color = 0xff888888.toInt()
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val outlinePath = Path()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xffffffff.toInt()
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
    }
    private val clipPath = Path()

    /**
     * -1 means nothing has been set yet; while it still holds -1, setOffset copies the target
     * straight in, so the first value shows without easing.
     */
    private var displayOffset: Float = -1f
    private var targetOffset: Float = 0f
    /**
     * The full width stands for 1.25, so 1.0 (100%) sits at 80% of the width.
     */
    private val maxOffset: Float = 1.25f

    private var roundRadius: Float = 0f
    private val snapEnabled: Boolean = true
    var sensitivity: Float = 0.5f

    private var needsPathUpdate = true

    var onVolumeChange: ((Float) -> Unit)? = null

    private var lastTouchTime = 0L
    private var touchDownX = 0f
    private var offsetAtTouch = 0f
    /**
     * Ticks fall at 20%, 40%, 60% and 80% of the width; a drag snaps within 0.05 of a point and a
     * tap within 0.07, and when more than one point is in range the last one wins.
     */
    private val snapPoints = arrayOf(0.25f, 0.5f, 0.75f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Built from the current size on first draw and again after each resize; addRoundRect
        // appends, so the path is rewound first.
        if (needsPathUpdate) {
            outlinePath.rewind()
            roundRadius = resources.getDimension(R.dimen.normal_round)
            strokePaint.strokeWidth = height / 20f
            // At half the stroke width, the stroke stays inside the view: at height 100 the stroke
            // is 5 and the outline is inset 2.5.
            val inset = strokePaint.strokeWidth / 2f
            outlinePath.addRoundRect(
                inset,
                inset,
                width - inset,
                height - inset,
                roundRadius,
                roundRadius,
                Path.Direction.CW
            )
            needsPathUpdate = false
        }

        // Each frame closes a fifth of the gap and asks for another frame, so going from 0 to 1
        // shows 0.2, 0.36, 0.488 and so on until within 0.01, then lands exactly.
        if (abs(displayOffset - targetOffset) > 0.01f) {
            displayOffset += (targetOffset - displayOffset) / 5
            invalidate()
        } else {
            displayOffset = targetOffset
        }

        clipPath.rewind()
        clipPath.addRect(
            0f,
            0f,
            displayOffset / maxOffset * width,
            height.toFloat(),
            Path.Direction.CW
        )
        // Intersecting with the outline gives the fill its rounded ends; at level 1.0 and width
        // 500 the fill stops at 400.
        clipPath.op(outlinePath, Path.Op.INTERSECT)

        canvas.drawPath(clipPath, backgroundPaint)
        canvas.drawPath(outlinePath, strokePaint)

        if (snapEnabled) {
            for (snapPoint in snapPoints) {
                val snapX = snapPoint / maxOffset * width
                canvas.drawLine(snapX, 0f, snapX, height / 12f, strokePaint)
                canvas.drawLine(
                    snapX,
                    height - height / 12f,
                    snapX,
                    height.toFloat(),
                    strokePaint
                )
            }
        }
        // toInt truncates, so 0.999 shows as 99%.
        val text = "${(displayOffset * 100).toInt()}%"
        canvas.drawText(
            text,
            width / 2f,
            height / 2f - TextMetrics.centerOffset(textPaint),
            textPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        textPaint.textSize = height / 3.5f
        needsPathUpdate = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Down and up are handled alike: an event within 200 ms of the previous one, with the
            // target unchanged since then, counts as a tap, and the current target becomes the
            // base for the next drag.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                touchDownX = event.x
                if ((System.currentTimeMillis() - lastTouchTime).absoluteValue < 200 &&
                    (offsetAtTouch - targetOffset).absoluteValue < 0.01
                )
                    performClick()
                offsetAtTouch = targetOffset
                lastTouchTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                val newOffset =
                    offsetAtTouch + sensitivity * (event.x - touchDownX) / width
                setOffset(
                    if (!snapEnabled) newOffset else {
                        var bestSnap = newOffset
                        for (snap in snapPoints) {
                            if ((newOffset - snap).absoluteValue < 0.05f) {
                                bestSnap = snap
                            }
                        }
                        bestSnap
                    }
                )
            }
        }
        super<View>.onTouchEvent(event)
        // Returning true keeps the rest of the gesture's MOVE and UP events coming to this view.
        return true
    }

    override fun performClick(): Boolean {
        // Maps the tapped x linearly onto 0 to 1.25: a tap at 35% of the width gives 0.4375, which
        // is within 0.07 of 0.5 and snaps there.
        var newOffset = touchDownX / width * maxOffset
        newOffset = if (snapEnabled) {
            var bestSnap = newOffset
            for (snap in snapPoints) {
                if ((newOffset - snap).absoluteValue < 0.07f) {
                    bestSnap = snap
                }
            }
            bestSnap
        } else {
            newOffset
        }
        setOffset(newOffset)
        return super.performClick()
    }

    fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
    }

    /**
     * Colors the fill, not the view's own background.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        textPaint.color = color
        invalidate()
    }

    fun setOffset(value: Float) {
        // The listener gets this clamped target at once, not the eased value being drawn.
        targetOffset = value
            .coerceAtLeast(0f)
            .coerceAtMost(maxOffset)
        if (displayOffset == -1f)
            displayOffset = targetOffset
        onVolumeChange?.invoke(targetOffset)
        invalidate()
    }
}
