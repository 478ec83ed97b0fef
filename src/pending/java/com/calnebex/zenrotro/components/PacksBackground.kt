/*
 * Paints a backdrop of pack images laid out in rows and rotated 45 degrees. onSizeChanged derives
 * the tile size and tile count, picks a shuffled pack list from ZenroTro.packsList or waits for it
 * through setPacksAction, and allocates one CroppedBitmap and Matrix per tile. onDraw walks the
 * packs, starts loading or cropping any tile that is not ready, and draws the finished ones; a
 * finished crop runs invalidateAction to trigger the next draw. The packs, images and matrices
 * live in the companion object, so all instances share them.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.calnebex.core.ext.runOnLifecycle
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.PackContext

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.Dispatchers

open class PacksBackground : View {

    companion object {
        private var packs: List<PackContext>? = null
        private var images: Array<CroppedBitmap>? = null
        private var matrixes: Array<Matrix>? = null
    }

    constructor(context: Context) : super(context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        }
        isFocusable = true
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        }
        isFocusable = true
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        }
        isFocusable = true
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.z_editable_box)
        }
        isFocusable = true
        isClickable = true
    }

    private val packsInRow = 4
    private var packsInColumn = 5
    private var count = 0
    private val angle = 45F
    internal var packSize = 0
    internal val invalidateAction = Runnable { postInvalidate() }
    /**
     * Registered when packsList holds fewer than count packs; once it holds enough, it takes a
     * shuffled copy and unregisters itself.
     */
    private val setPacksAction = object : Runnable {
        override fun run() {
            if (ZenroTro.packsList.packs.size >= count) {
                packs = ZenroTro.packsList.packs.values.shuffled()
                ZenroTro.packsList.removeChangeStyleAction(this)
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (packs == null || images == null) return

        // Index over non-future packs only
        var i = 0
        // The return on the next line exits onDraw itself, not just the lambda, so drawing stops
        // once count tiles have been handled.
        packs?.forEach { pack ->
            if (i >= count) return
            // Future packs are skipped without advancing i, so tile slots stay contiguous.
            if (pack.isFuture) return@forEach

            // Work starts only when no crop has begun and none has finished; the AtomicBoolean in
            // process also stops a second crop started from a later draw.
            images?.let { arrayImages ->
                if (!arrayImages[i].isProcess.get() &&
                    !arrayImages[i].isInitialized()
                ) {
                    val loadedImage = pack.image.value
                    if (loadedImage != null && pack.image.isLoaded) {
                        val croppedBitmap = arrayImages[i]
                        runOnLifecycle(Dispatchers.Default) {
                            croppedBitmap.process(loadedImage, packSize, invalidateAction)
                        }
                        pack.image.onChangeWithoutParams.remove(invalidateAction)
                    } else {
                        // Image not ready yet: invalidateAction is added to the image's change
                        // listeners and loading is requested, so a later draw repeats this check.
                        pack.image.onChangeWithoutParams.add(invalidateAction)
                        pack.image.loadImage(this)
                    }
                }
                if (arrayImages[i].isInitialized()) {
                    matrixes?.let { matrixes ->
                        matrixes[i].reset()
                        matrixes[i].postRotate(-angle)
                        // Points are scaled by 0.95 first, then translated, then rotated by -45
                        // degrees, since both are pre-operations. With tile width W, tile 0 lands
                        // at x -3W, y 0, and tile 5 at x -W, y H: (W + 4W) % 4W is W, plus 1W
                        // minus 3W.
                        matrixes[i].preTranslate(
                            (
                                    (i % packsInRow * arrayImages[i].image.width).toFloat()
                                            + if (i / packsInRow % 2 == 0) 0F else packsInRow * arrayImages[i].image.width.toFloat()
                                    ) % (packsInRow * arrayImages[i].image.width).toFloat()
                                    + (i / packsInRow * arrayImages[i].image.width).toFloat() - (packsInRow - 1) * arrayImages[i].image.width,
                            (i / packsInRow * arrayImages[i].image.height).toFloat()
                        )
                        matrixes[i].preScale(0.95F, 0.95F)
                        canvas.drawBitmap(arrayImages[i].image, matrixes[i], null)
                    }
                }
            }
            i++
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For a 1000x300 view, packSize is 200 and count is 1000/200*4 = 20; the 45-degree maths
        // gives numberRows about 424, x about 700 and packsInColumn ceil(919/200) = 5. Zero height
        // gives packSize 0, and count is then 0.
        packSize = (h / 1.5F).toInt()
        val angleInRadians = angle * PI / 180F
        val numberRows = h / cos(angleInRadians)
        val x = w - (sin(angleInRadians) * numberRows)
        packsInColumn = ceil((cos(angleInRadians) * x + numberRows) / packSize).toInt()
        count = if (packSize > 0) w / packSize * packsInRow else 0
        if (images != null && count <= images!!.size) {
            super.onSizeChanged(w, h, oldw, oldh)
            return
        }
        // Picks packs only when none are chosen yet or too few for count; otherwise the existing
        // shuffle is kept.
        if (
            (packs != null && packs!!.size < count) ||
            (packs == null && count > 0)
        ) {
            if (ZenroTro.packsList.packs.size >= count) {
                packs = ZenroTro.packsList.packs.values.shuffled()
            } else {
                ZenroTro.packsList.addChangeStyleAction(setPacksAction)
            }
        }
        // New arrays drop every earlier crop, so all tiles are cropped again at the new packSize.
        images = Array(count) { CroppedBitmap() }
        matrixes = Array(count) { Matrix() }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Holds one tile's rounded-corner copy of a pack image; image stays uninitialized until
     * process finishes, which onDraw checks through isInitialized.
     */
    class CroppedBitmap {

        companion object{
            val paint by lazy { Paint() }
            val paintXfermode by lazy { Paint().apply { xfermode = PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN) } }
        }

        lateinit var image: Bitmap
        var isProcess = AtomicBoolean(false)

        fun isInitialized() = ::image.isInitialized

        fun process(image: Bitmap, packSize: Int, onComplete: Runnable) {
            // getAndSet lets only the first caller crop; later calls return without running
            // onComplete.
            if (!isProcess.getAndSet(true)) {
                this.image = getCroppedBitmap(image, packSize)
                onComplete.run()
            }
        }

        private fun getCroppedBitmap(bitmap: Bitmap, packSize: Int): Bitmap {
            val output = Bitmap.createBitmap(packSize, packSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)

            val rect = Rect(0, 0, packSize, packSize)
            val rectF = RectF(rect)
            // Corner radius is a fifth of the side, for example 40 for a 200-pixel tile.
            val roundPx = packSize / 5F

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            // SRC_IN keeps the scaled image only where the rounded rectangle was painted, which
            // cuts the corners away.
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, packSize, packSize, true), rect, rect, paintXfermode)

            return output
        }
    }
}
