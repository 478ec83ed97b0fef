/*
 * Draws a pack's bitmap scaled into a centered square, or, while no bitmap is available, a
 * placeholder with the pack name and a download bar. Setting `pack` or attaching to the window
 * subscribes `updateImage` to the pack image's change events and may start a load. Replacing the
 * pack or detaching unsubscribes and drops the bitmap. Each bitmap received goes through
 * `configImage`, which rebuilds `imageMatrix` from `size` and `imageSize`, and `size` is
 * recomputed from the square mode whenever the view is resized. `onMeasure` either forces a square
 * of one measured side or applies the min and max limits read from XML.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.CallSuper
import androidx.annotation.StyleRes
import androidx.core.graphics.withTranslation

import com.calnebex.core.ext.cscent
import com.calnebex.core.ext.height
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.PackContext

import kotlin.math.max
import kotlin.math.min
import services.AppServices
import shimmer.ShimmerStyle

open class PackImageView : FrameLayout {

    companion object {
        /**
         * Shared by every instance, so bitmap filtering is configured once for all pack images.
         */
        @JvmStatic
        val paintImage = Paint(Paint.FILTER_BITMAP_FLAG)
    }

    /**
     * Used for both the pack name text and the progress bar lines; the round cap and stroke width
     * only affect the lines.
     */
    private val packNamePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
        strokeWidth = 10f
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * When true the placeholder uses the shimmer color and keeps redrawing itself.
     */
    private var drawPulse = true

    private var drawName = true

    /**
     * Null until a bitmap arrives; `onDraw` shows the placeholder while it is null.
     */
    var image: Bitmap? = null

    val imageMatrix = Matrix()

    /**
     * The old pack is detached before the field changes and the new one attached after, so the
     * change listener never stays on a pack this view no longer shows; both hooks do nothing while
     * the view is off the window.
     */
    var pack: PackContext? = null
        set(value) {
            if (field != value) {
                val oldValue = field
                if (oldValue != null) onPackWillSet(oldValue)
                field = value
                if (value != null) onPackDidSet(value)
                postInvalidate()
            }
        }

    /**
     * Side of the square the image is laid into; changing it rebuilds `imageMatrix` for the
     * current bitmap.
     */
    var size: Int = 0
        private set(value) {
            if (field != value) {
                field = value
                configImageMatrix()
            }
        }

    // Square mode: 1 - smaller side, 3 - width, 4 - height, otherwise larger side
    var square: Int = 0
        set(value) {
            // Before the first layout width and height are 0, so setting this from XML leaves
            // `size` at 0 until `onSizeChanged` recomputes it.
            if (field != value) {
                field = value
                size = when (field) {
                    1 -> min(width, height)
                    3 -> width
                    4 -> height
                    else -> max(width, height)
                }
            }
        }

    /**
     * Side the bitmap is scaled to; subclasses can return less than `size` to leave a margin,
     * which `configImageMatrix` centers.
     */
    open val imageSize: Int
        get() = size

    /**
     * Kept as one stored lambda so the same reference that is added to `onChange` can later be
     * removed with `-=`.
     */
    private val updateImage: (Bitmap?) -> Unit = { bitmap ->
        bitmap?.let { configImage(it) }
    }

    /**
     * Measuring limits used only when `square` is 0; a max of 0 means no cap, and negative values
     * fall back to the other side's measured size.
     */
    var minWidth: Int = 0
    var minHeight: Int = 0
    var maxWidth: Int = 0
    var maxHeight: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        setWillNotDraw(false)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.PackImageView, defStyleAttr, defStyleRes)

            drawPulse = typedArray.getBoolean(1, true)
            drawName = typedArray.getBoolean(0, true)
            square = typedArray.getInt(6, 0)

            // Each limit accepts either a dimension, converted to pixels, or a plain integer taken
            // as-is.
            if (typedArray.hasValue(5)) {
                minWidth = if (typedArray.getType(5) == TypedValue.TYPE_DIMENSION)
                    typedArray.getDimension(5, 0f).toInt()
                else typedArray.getInt(5, 0)
            }

            if (typedArray.hasValue(4)) {
                minHeight = if (typedArray.getType(4) == TypedValue.TYPE_DIMENSION)
                    typedArray.getDimension(4, 0f).toInt()
                else typedArray.getInt(4, 0)
            }

            if (typedArray.hasValue(3)) {
                maxWidth = if (typedArray.getType(3) == TypedValue.TYPE_DIMENSION)
                    typedArray.getDimension(3, 0f).toInt()
                else typedArray.getInt(3, 0)
            }

            if (typedArray.hasValue(2)) {
                maxHeight = if (typedArray.getType(2) == TypedValue.TYPE_DIMENSION)
                    typedArray.getDimension(2, 0f).toInt()
                else typedArray.getInt(2, 0)
            }

            typedArray.recycle()
        }
    }


    /**
     * Stores the bitmap and fits it; overrides must call super so the matrix update and redraw
     * still happen.
     */
    @CallSuper
    open fun configImage(image: Bitmap) {
        this.image = image
        configImageMatrix(image)
    }

    @CallSuper
    open fun configImageMatrix(image: Bitmap) {
        imageMatrix.run {
            val imageSize = imageSize
            // Each axis is scaled separately to fill `imageSize`, so a non-square bitmap is
            // stretched; e.g. `imageSize` 160 and an 80×40 bitmap give scale 2 by 4, and with
            // `size` 200 both translations are 20.
            setScale(imageSize / image.width.toFloat(), imageSize / image.height.toFloat())
            val translateSize = (size - imageSize) / 2f
            postTranslate(translateSize, translateSize)
        }
        // `postInvalidate` works from any thread, so this can run from the image change callback.
        postInvalidate()
    }

    /**
     * Does nothing while no bitmap is set.
     */
    private fun configImageMatrix() = image?.let { configImageMatrix(it) }

    /**
     * A bitmap already present is shown at once; if it is not full the view still listens and
     * loads a better one, unless the pack is future. With no bitmap at all the view always listens
     * and loads, even for a future pack.
     */
    private fun attachPackImage(pack: PackContext) {
        val image = pack.image.value
        if (image != null) {
            configImage(image)
            if (pack.image.isFull.not()) {
                pack.image.onChange += updateImage
                if (pack.isFuture.not()) pack.image.loadImage(this)
            }
        } else {
            pack.image.onChange += updateImage
            pack.image.loadImage(this)
        }
    }

    private fun detachPackImage(pack: PackContext) {
        pack.image.onChange -= updateImage
        // Clearing the bitmap makes the next draw fall back to the placeholder.
        image = null
    }

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pack?.let { attachPackImage(it) }
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        // Unsubscribing before super keeps the pack's change list from holding a detached view.
        pack?.let { detachPackImage(it) }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val pack = pack
        val image = image
        if (pack != null && image != null) {
            // Centers the `size` square in the view; e.g. 300×200 with `size` 300 gives left 0 and
            // top -50, so the overflow is split evenly between both edges.
            val left = (width - size) / 2f
            val top = (height - size) / 2f
            canvas.withTranslation(left, top) {
                drawBitmap(image, imageMatrix, paintImage)
            }
            // A future pack gets a color wash over the image; a blurred image of a non-future pack
            // requests another load on each draw.
            if (pack.isFuture) {
                canvas.drawColor(0x66FFFFFF)
            } else if (pack.image.isBlurred) pack.image.loadImage(this)
        } else {
            // Placeholder path, taken whenever either the pack or the bitmap is missing.
            canvas.drawColor(if (drawPulse) ShimmerStyle.color() else 0x4DB4B4B4)
            if (drawName && pack != null) {
                packNamePaint.color = ShimmerStyle.color()
                // The text shrinks by width/140 for each character beyond 12; e.g. width 280 and a
                // 20-character name give 35 - 16 = 19.
                packNamePaint.textSize = width / 8f - max(0f, (width / 140f * (pack.name.length - 12)))
                canvas.drawText(pack.name,
                        width / 2f,
                        height / 2 - packNamePaint.cscent(),
                        packNamePaint)

                (pack.image.downloadedBytes to pack.image.countBytes).let { (downloadedBytes, countBytes) ->
                    if (downloadedBytes != null && countBytes != null && downloadedBytes < countBytes) {
                        // The bar sits two text heights above center and spans width/6; the first
                        // line is the track, the second the filled part, e.g. width 240 and half
                        // downloaded fill from 100 to 120.
                        val offsetX = width / 12f
                        val yTop = height / 2f - packNamePaint.height() * 2
                        val progress = (downloadedBytes.toFloat() / countBytes)


                        canvas.drawLine(
                                width / 2f - offsetX,
                                yTop,
                                width / 2f + offsetX,
                                yTop,
                                packNamePaint
                        )
                        canvas.drawLine(
                                width / 2f - offsetX,
                                yTop,
                                width / 2f - offsetX + progress * (2 * offsetX),
                                yTop,
                                packNamePaint
                        )

                    }
                }
            }
            // Invalidating from `onDraw` redraws on every frame, so `ShimmerStyle.color()` is
            // sampled again each time.
            if (drawPulse || drawName) invalidate()
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var modifiedWidthMeasureSpec = widthMeasureSpec
        var modifiedHeightMeasureSpec = heightMeasureSpec
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Square mode makes both specs EXACTLY the chosen side; e.g. 400×300 with mode 1 measures
        // 300×300.
        if (square != 0) {
            height = when (square) {
                1 -> min(width, height)
                3 -> width
                4 -> height
                else -> max(width, height)
            }
            modifiedWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            modifiedHeightMeasureSpec = modifiedWidthMeasureSpec
            if (childCount > 0) super.onMeasure(modifiedWidthMeasureSpec, modifiedHeightMeasureSpec) else {
                setMeasuredDimension(
                        View.getDefaultSize(suggestedMinimumWidth, modifiedWidthMeasureSpec),
                        View.getDefaultSize(suggestedMinimumHeight, modifiedHeightMeasureSpec))
            }
        } else {
            // Negative limits fall back to the size of the other side
            (minWidth.takeIf { it >= 0 } ?: height).let { minWidth ->
                if (minWidth > width)
                    // Limits replace only the size and keep the incoming mode; a min only grows
                    // the spec and a max only shrinks it, e.g. width 500 with `maxWidth` 300
                    // becomes 300.
                    modifiedWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            minWidth,
                            View.MeasureSpec.getMode(modifiedWidthMeasureSpec))
            }
            (maxWidth.takeIf { it >= 0 } ?: height).let { maxWidth ->
                if (maxWidth in 1..width)
                    // The range `1..width` makes a max of 0 mean no cap.
                    modifiedWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            maxWidth, View.MeasureSpec.getMode(modifiedWidthMeasureSpec))
            }
            (minHeight.takeIf { it >= 0 } ?: width).let { minHeight ->
                if (minHeight > height)
                    modifiedHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            minHeight,
                            View.MeasureSpec.getMode(modifiedHeightMeasureSpec))
            }
            (maxHeight.takeIf { it >= 0 } ?: width).let { maxHeight ->
                if (maxHeight in 1..height) modifiedHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        maxHeight, View.MeasureSpec.getMode(modifiedHeightMeasureSpec))
            }
            // Without children, `getDefaultSize` takes the spec size for AT_MOST and EXACTLY, so
            // the adjusted specs decide the final size.
            if (childCount > 0) super.onMeasure(modifiedWidthMeasureSpec, modifiedHeightMeasureSpec) else {
                setMeasuredDimension(
                        View.getDefaultSize(suggestedMinimumWidth, modifiedWidthMeasureSpec),
                        View.getDefaultSize(suggestedMinimumHeight, modifiedHeightMeasureSpec))
            }
        }
    }


    /**
     * Runs after the field holds the new pack; overrides must call super to keep the image
     * listener attached.
     */
    @CallSuper
    open fun onPackDidSet(newValue: PackContext) {
        if (isAttachedToWindow) attachPackImage(newValue)
    }

    @CallSuper
    open fun onPackWillSet(oldValue: PackContext) {
        if (isAttachedToWindow) detachPackImage(oldValue)
    }

    /**
     * Recomputes `size` from the new dimensions, which also refits the current bitmap.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        size = when (square) {
            1 -> min(width, height)
            3 -> width
            4 -> height
            else -> max(width, height)
        }
    }
}
