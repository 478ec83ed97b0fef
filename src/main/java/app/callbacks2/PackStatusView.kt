/*
 * Draws a pack tile: a rounded border, the inherited image clipped to a smaller rounded shape and,
 * for an expired pack, a faded overlay with an icon and the expiry text. All geometry scales with
 * size: radius is size / 5 and stroke width is radius / 6. onSizeChanged builds both paths, the
 * stroke widths and the text size, and onDraw only reads them.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackImageView
import services.AppServices

class PackStatusView(context: Context) : PackImageView(context, null, 0) {

    /**
     * CalnebexActivity.instance must be set before this view is created, or construction throws.
     */
    private val inset = CalnebexActivity.instance!!.dpToPx(3f).toInt()

    private val clipPath = Path()
    private val borderPath = Path()

    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.color_light_2)
        style = Paint.Style.STROKE
    }

    private val selectedBorderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.color_primary)
        style = Paint.Style.STROKE
    }

    init {
        background = null
        foreground = context.getDrawable(R.drawable.background_button)
    }

    private val textPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
    }

    private val wifiOffIconLazy = lazy {
        context.getDrawable(R.drawable.ic_wifi_off)!!
    }

    private val timeIconLazy = lazy {
        context.getDrawable(R.drawable.ic_time)!!
    }

    private val wifiOffIcon: Drawable get() = wifiOffIconLazy.value
    private val timeIcon: Drawable get() = timeIconLazy.value

    private val radius: Float get() = size / 5f
    private val detailStroke: Float get() = radius / 6f
    /**
     * Example: size 120 gives radius 24 and stroke 4, so padding is (10 + inset) * 2; with inset 3
     * px that is 26 and imageSize 94.
     */
    private val padding: Float get() = (detailStroke * 2.5f + inset) * 2f

    override val imageSize: Int get() = size - padding.toInt()

    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        if (pack != null) {
            val hidenPacks = AppServices.settings().selectedPacks

            // The border uses the primary color when the pack's name is in the settings'
            // selectedPacks, otherwise the light color.
            val paint = if (pack!!.name in hidenPacks) selectedBorderPaint else borderPaint
            canvas.drawPath(borderPath, paint)
        }

        // Clipping comes after the border, so the border stays whole while the image and overlay
        // are cut to the inner rounded shape.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)

        if (pack != null && pack!!.checkExpired()) {
            // Faded overlay with a status icon and the expiry text below it
            canvas.drawColor(Color.argb(180, 255, 255, 255))

            val remainingMillis = pack!!.getRemainingMillis()
            val expiryDateText = pack!!.getExpiryText()

            textPaint2.getTextBounds(expiryDateText, 0, expiryDateText.length, textBounds)

            // top is half the icon's side, bottom the icon's full side, and height is the icon
            // plus text; the block is centered vertically. Example: size 140 gives a 40 px icon
            // spanning x 50 to 90.
            val top = (size / 7f); val bottom = (top * 2); val height = bottom + textBounds.height()
            // A negative remaining time selects the wifi-off icon; zero or more selects the clock
            // icon.
            val icon = if (remainingMillis < 0) wifiOffIcon else timeIcon
            icon.setBounds(
                (size / 2f - top).toInt(), (size / 2f - height / 2).toInt(),
                (size / 2f + top).toInt(), (size / 2f - height / 2 + bottom).toInt()
            )
            icon.setTint(textPaint2.color)
            icon.draw(canvas)

            // The baseline sits one text height below the icon's bottom edge, so the text lies
            // under the icon.
            canvas.drawText(
                expiryDateText, (size / 2f),
                (size / 2f - height / 2) + bottom + textBounds.height(),
                textPaint2
            )
        }
    }

    // A side that wraps content takes the measure spec of the other side
    override fun onMeasure(width: Int, height: Int) {
        if (layoutParams.width == LayoutParams.WRAP_CONTENT && layoutParams.height == LayoutParams.WRAP_CONTENT) {
            super.onMeasure(width, height)
        } else if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            super.onMeasure(height, height)
        } else if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            super.onMeasure(width, width)
        } else {
            super.onMeasure(width, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        borderPaint.strokeWidth = detailStroke
        selectedBorderPaint.strokeWidth = detailStroke

        val size = RectF(0f, 0f, size.toFloat(), size.toFloat()).apply {
            inset(inset.toFloat(), inset.toFloat())
            inset(detailStroke, detailStroke)
        }

        borderPath.reset()
        borderPath.addRoundRect(size, radius, radius, Path.Direction.CW)
        borderPath.close()

        // Shrinking the rect and the radius by the same 1.5 strokes keeps the clip's corners
        // concentric with the border; stroke 4 gives a 6 px inset and radius 18.
        val insetDiff = detailStroke * 1.5f
        size.inset(insetDiff, insetDiff)

        clipPath.reset()
        clipPath.addRoundRect(size, radius - insetDiff, radius - insetDiff, Path.Direction.CW)
        clipPath.close()

        textPaint2.textSize = (this.size / 6f)
    }

}
