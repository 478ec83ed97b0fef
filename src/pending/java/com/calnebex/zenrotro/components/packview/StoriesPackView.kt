/*
 * Draws a pack as a rounded-square tile: an outline stroke, then the inherited image clipped to a
 * smaller rounded square inside it, and, for a future pack, a white veil with an alarm icon and a
 * countdown. onSizeChanged builds both paths and sets the stroke width and text size from `size`,
 * so it must run before onDraw uses them. The outline is gray when the pack name is in the
 * settings' historyPacks, otherwise the primary color. onMeasure copies the other side's spec onto
 * a wrap_content side, and each constructor puts the same dark oval drawable on the view.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.calnebex.core.CalnebexActivity
import com.calnebex.core.ext.daysFormat
import com.calnebex.core.ext.toPx
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R

import kotlin.math.roundToInt

@Suppress("unused")
open class StoriesPackView : PackImageView {

    /**
     * Fixed outer gap in pixels, 3dp converted through the running activity; it does not scale
     * with `size`.
     */
    private val margin = CalnebexActivity.instance.convertDpToPixel(3f).toInt()
    /**
     * Recomputed on every read from `size`, so it follows resizes; with size 100 this gives 20 / 6
     * ≈ 3.33.
     */
    private val detailStroke: Float get() = radius / 6f
    /**
     * A fifth of `size`, for example 20 when size is 100.
     */
    private val radius: Float get() = size / 5f
    private val roundCrop = Path()
    private val roundStroke = Path()
    private val mainPaintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.STROKE
    }
    private val grayPaintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorGray)
        style = Paint.Style.STROKE
    }

    /**
     * Per-side distance from the edge to the clip path (margin + detailStroke + 1.5 ×
     * detailStroke), doubled for both sides; with size 100 and a 6 px margin it is (6 + 8.33) × 2
     * ≈ 28.67.
     */
    private val padding: Float
        get() = (margin + detailStroke * 2.5f) * 2
    /**
     * Matches the width of the clip rectangle, so the image fits the visible area; 100 − 28 = 72
     * in the example above.
     */
    override val imageSize: Int get() = size - padding.toInt()

    private val timeIcon by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_alarm_black_24dp)!!
    }
    private val textPaintBlack = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
        textAlign = Paint.Align.CENTER
        typeface = ZenroTro.nunitoBlack
    }
    private val minutesText by lazy { context.getString(R.string.minutes) }

    private val isFuture: Boolean get() = pack?.isFuture ?: false

    override fun onDraw(canvas: Canvas) {

        // The stroke is drawn before clipping because it lies outside roundCrop and would
        // otherwise be cut away.
        pack?.let {
            canvas.drawPath(
                roundStroke,
                when (it.name in ZenroTro.settings.historyPacks) {
                    true -> grayPaintStroke
                    else -> mainPaintStroke
                }
            )
        }
        // From here on, the image and the future overlay are confined to the inner rounded square.
        canvas.clipPath(roundCrop)

        super.onDraw(canvas)

        if (isFuture) {
            canvas.drawColor(Color.argb(180, 255, 255, 255))

            // Time left until the pack date; the integer divisions below truncate every unit.
            val millis = pack!!.date!!.time - System.currentTimeMillis()
            val sec = millis / 1000
            val min = sec / 60
            val hour = min / 60
            val day = hour / 24

            // More than one day shows "N" plus the locale-formatted day word; otherwise hours show
            // as H:MM, so 30 hours 5 minutes gives "30:05" and 90 minutes gives "1:30". Under an
            // hour shows minutes, and under a minute shows "<1".
            val text = if (day > 1)
                "$day ${(Build.VERSION.SDK_INT.takeIf { it >= 24 }?.let {
                    resources.configuration.locales[0]!!
                } ?: resources.configuration.locale).daysFormat(day.toInt())}"
            else if (hour > 0L)
                "${hour}:${"%02d".format((min - hour * 60))}"
            else if (min > 0)
                "${min - hour * 60} $minutesText"
            else "<1 $minutesText"

            val rect = Rect()

            textPaintBlack.getTextBounds(text, 0, text.length, rect)

            // The icon and the text are stacked as one block; its height is the icon side (2/7 of
            // size) plus the text height, and the block is centered vertically.
            val clockHeight = size / 7f * 2f + rect.height()

            // A square of side 2/7 of size, centered horizontally, at the top of the block.
            timeIcon.setBounds(
                (size / 2f - size / 7f).toInt(),
                (size / 2f - clockHeight / 2f).toInt(),
                (size / 2f + size / 7f).toInt(),
                (size / 2f - clockHeight / 2f + size / 7f * 2f).toInt()
            )
            timeIcon.setTint(textPaintBlack.color)
            timeIcon.draw(canvas)

            // The baseline sits one text height below the icon's bottom edge.
            canvas.drawText(text, size / 2f, size / 2f - clockHeight / 2f + size / 7f * 2f + rect.height(), textPaintBlack)
        }
    }

    /**
     * When both sides or neither side are wrap_content, the specs pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // A wrap_content side takes the measure spec of the other side
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mainPaintStroke.strokeWidth = detailStroke
        grayPaintStroke.strokeWidth = detailStroke

        // Starts from the full square and shrinks inward in stages.
        val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())

        rect.inset(margin.toFloat(), margin.toFloat())
        // Insets by a full stroke width, so the stroke, centered on the path, stays inside the
        // margin.
        rect.inset(detailStroke, detailStroke)

        roundStroke.reset()
        roundStroke.addRoundRect(
            rect,
            radius,
            radius,
            Path.Direction.CW
        )
        roundStroke.close()

        // A further 1.5 strokes leaves a one-stroke gap between the outline's inner edge and the
        // clip; the radius shrinks by the same amount to keep the corners concentric.
        val widthOffset = detailStroke * 1.5f
        rect.inset(widthOffset, widthOffset)

        roundCrop.reset()
        roundCrop.addRoundRect(
            rect,
            radius - widthOffset, radius - widthOffset,
            Path.Direction.CW
        )
        roundCrop.close()

        // Text scales with the tile, for example 16.67 px at size 100.
        textPaintBlack.textSize = size / 6f
    }

    /**
     * Square 70dp FrameLayout params, for use when the view is added from code.
     */
    fun setDefaultLayoutParams() {
        layoutParams = 70f
            .toPx()
            .roundToInt()
            .let {
                FrameLayout.LayoutParams(it, it)
            }
    }

    /**
     * On API 23 and up, the oval drawable is a foreground above the drawn content; below that,
     * only background is available.
     */
    constructor(context: Context) : super(context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            background = null
            foreground = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark
            )
        } else
            background = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark)
    }

    /**
     * The two-argument constructor, used by XML inflation, applies the same drawable rule.
     */
    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            background = null
            foreground = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark)
        } else
            background = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            background = null
            foreground = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark
            )
        } else
            background = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            background = null
            foreground = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark
            )
        } else
            background = ContextCompat.getDrawable(
                context, R.drawable.button_background_oval_dark)
    }

}
