/*
 * Draws a centred premium-status label over a view that extends PacksBackground. After the parent
 * draws, the whole area is dimmed and the same string is painted twice: first as a thick
 * translucent black stroke, then in white on top, which gives an outlined look. onSizeChanged sets
 * both paints' text size from the width before drawing. The private helpers place a box by
 * Gravity, optionally fill it, and draw an image or text inside, with draw() handling placement
 * and inset for both.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.applovin.impl.I0_2
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackViewButton

class Banner : PacksBackground {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Outline paint drawn under the white text; its stroke width here comes from the default text
     * size and is recomputed in onSizeChanged.
     */
    private val textPaintBlack = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
        textAlign = Paint.Align.CENTER
        strokeWidth = textSize / 5F
        typeface = ZenroTro.nunitoBlack
        style = Paint.Style.FILL_AND_STROKE
    }
    /**
     * Fill paint for the top text pass, built by I0_2.g and then given the same centre alignment
     * and typeface as the outline paint.
     */
    private val headPaint =
        I0_2.g(
            Paint.ANTI_ALIAS_FLAG,
            Color.WHITE
        ).apply {
            textAlign = Paint.Align.CENTER
            typeface = ZenroTro.nunitoBlack
        }
    private val mainPaintFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(getContext(), R.color.red)
    }
    /**
     * Translucent black, alpha 180 of 255, laid over everything the parent drew before the label.
     */
    private val background = Color.argb(180, 0, 0, 0)

    // Places the content by gravity, draws the optional background and then the content inset by a margin
    private fun draw(
        canvas: Canvas,
        draw: (Canvas, RectF) -> Unit,
        gravity: Int,
        width: Float,
        height: Float,
        backgroundPaint: Paint? = PackViewButton.paint
    ) {
        // Missing horizontal or vertical bits default to start and top, so a gravity of 0 puts the
        // box in the top-left corner, one gap in from each edge.
        var align = gravity
        if (align and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
            align = align or Gravity.START
        }
        if (align and Gravity.VERTICAL_GRAVITY_MASK == 0) {
            align = align or Gravity.TOP
        }
        val vAlign = align and Gravity.VERTICAL_GRAVITY_MASK
        // HORIZONTAL_GRAVITY_MASK drops the relative bit, so START and END reach the when below as
        // LEFT and RIGHT.
        val hAlign = align and Gravity.HORIZONTAL_GRAVITY_MASK
        // Gap from the view edges is one twentieth of the canvas height: a 200 px canvas gives 10
        // px, and the content is later inset a further 2.5 px.
        val space = canvas.height / 20F

        val x = when (hAlign) {
            Gravity.CENTER_HORIZONTAL -> (this.width - width) / 2f
            Gravity.LEFT, Gravity.START -> space
            Gravity.RIGHT, Gravity.END -> this.width - width - space
            else -> 0f
        }
        val y = when (vAlign) {
            Gravity.CENTER_VERTICAL -> (this.height - height) / 2f
            Gravity.TOP -> space
            Gravity.BOTTOM -> this.height - height - space
            else -> 0f
        }
        // The background fills the full box first; the callback then gets the box inset by a
        // quarter of the gap on each side.
        val rect = RectF(x, y, x + width, y + height)
        if (backgroundPaint != null) drawBackground(canvas, rect, backgroundPaint)
        rect.inset(space / 4F, space / 4F)
        draw(canvas, rect)
    }

    private fun drawBackground(
        canvas: Canvas,
        area: RectF,
        paint: Paint = PackViewButton.paint
    ) = canvas.drawRect(area, paint)

    /**
     * Places a square box of the given size; the drawable's bounds are set to the rounded inset
     * box before it draws.
     */
    private fun drawImage(
        canvas: Canvas,
        drawable: Drawable,
        gravity: Int,
        size: Float,
        backgroundPaint: Paint? = PackViewButton.paint
    ) = draw(
        canvas,
        { c, rect ->
            rect.round(drawable.bounds)
            drawable.draw(c)
        },
        gravity,
        size,
        size,
        backgroundPaint
    )

    private fun drawText(
        canvas: Canvas,
        text: String,
        gravity: Int,
        paint: Paint,
        backgroundPaint: Paint? = PackViewButton.paint
    ) {
        // Measures the tight text bounds; the box adds five times canvas.height / 80 to each
        // dimension, so a 160 px canvas pads the text by 10 px in width and height.
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        val space = canvas.height / 80F
        draw(
            canvas,
            { c, area ->
                val x = when (paint.textAlign) {
                    Paint.Align.LEFT -> area.left
                    Paint.Align.RIGHT -> area.right
                    else -> area.centerX()
                }
                c.drawText(
                    text,
                    x,
                    area.centerY() + rect.height() / 2f,
                    paint
                )
            },
            gravity,
            rect.width() + space * 5f,
            rect.height() + space * 5f,
            backgroundPaint
        )
    }

    public override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        canvas.drawColor(background)
        // Both passes use the same string, so the black stroked copy drawn first shows only as an
        // outline around the white fill.
        val textBlack = if (ZenroTro.isPremium)
            resources.getText(R.string.premium_full).toString()
        else resources.getText(R.string.premium_demo).toString()
        // A baseline offset of textSize / 2.8 below the middle roughly centres the glyphs
        // vertically; with textSize 50 that is about 17.9 px.
        canvas.drawText(
            textBlack,
            width / 2F,
            height / 2F + textPaintBlack.textSize / 2.8F,
            textPaintBlack
        )
        val text = if (ZenroTro.isPremium)
            resources.getText(R.string.premium_full).toString()
        else resources.getText(R.string.premium_demo).toString()
        canvas.drawText(
            text,
            width / 2F,
            height / 2F + headPaint.textSize / 2.8F,
            headPaint
        )
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Text scales with width: an 800 px wide view gives textSize 50 and an outline stroke of
        // 10.
        val textSize = w / 16F
        textPaintBlack.textSize = textSize
        textPaintBlack.strokeWidth = textSize / 5F
        headPaint.textSize = textSize
    }

}
