/*
 * Draws a grid of pack images, turned 45 degrees, under a dark overlay with a centred label.
 * onSizeChanged sizes the cells from the height and works out how many cards fit. It picks a
 * shuffled pack list and allocates one image holder and one matrix per card. onDraw walks the
 * shuffled packs, starts image loads for empty cards and draws each loaded bitmap through its
 * matrix. The pack list, card holders and matrices live in the companion object, so every instance
 * shares them and they outlast any one view. If there are too few packs yet, a refresh action is
 * registered on the pack service's update callbacks.
 */
package app.player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import app.concurrent.AppDispatchers
import app.packs.ui.DispatchRunnable
import app.tasks.Runner
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.PackContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import services.AppServices

class PackCardView(context: Context) : View(context) {
    init {
        foreground = context.getDrawable(R.drawable.ic_zenrotro_background)
        isFocusable = true
        isClickable = true
    }

    /**
     * Cards per grid row; visibleCount is a multiple of this value, and the row and column math in
     * onDraw uses it.
     */
    private val columns = 4
    private val rotationAngle = 45f

    private var cellSize = 0
    /**
     * Equals whole cells across the width times columns. For example, w=1080 and h=300 give
     * cellSize 200, 1080/200=5, and 5*4=20 cards.
     */
    var visibleCount = 0
        private set

    /**
     * Added to an image's change callbacks while that image is still loading, and removed once the
     * image is loaded.
     */
    private val invalidateAction = Runner(this, 15)
    /**
     * Added to the pack service's update callbacks when fewer packs exist than cards to show.
     */
    private val refreshAction = DispatchRunnable(this, 2)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
    }

    private val textStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
        textAlign = Paint.Align.CENTER
        // Based on the default text size here; onSizeChanged sets it again once the real size is
        // known.
        strokeWidth = textSize / 5f
        typeface = AppServices.typeface()
        style = Paint.Style.FILL_AND_STROKE
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.dark_theme_text)
    }

    private val overlayColor = Color.argb(180, 0, 0, 0)

    /**
     * Called only from onSizeChanged, and it forwards to super.onSizeChanged at its end.
     */
    private fun layoutCards(w: Int, h: Int, oldw: Int, oldh: Int) {
        cellSize = (h / 1.5f).toInt()
        val rad = rotationAngle * Math.PI / 180.0f

        val hypotenuse = h / cos(rad)
        val opposite = w - sin(rad) * hypotenuse
        ceil((cos(rad) * opposite + hypotenuse) / cellSize)

        // Guards the division: a height of 1 gives cellSize 0, which would otherwise divide by
        // zero.
        visibleCount = if (cellSize > 0) w / cellSize * columns else 0

        // The arrays are rebuilt only when they are missing or too small. A shrink keeps the
        // larger arrays, while a rebuild drops every image already loaded.
        if (cachedCards == null || visibleCount > cachedCards!!.size) {
            // With no list yet, a shuffle is attempted for any positive count; with a list, only
            // when it is shorter than visibleCount.
            if (shuffledPacks?.let { it.size < visibleCount } ?: (visibleCount > 0)) {
                val packMap = AppServices.packs().packs
                if (packMap.size >= visibleCount) {
                    shuffledPacks = packMap.values.toMutableList().apply { shuffle() }
                } else {
                    AppServices.packs().updateCallback.add(refreshAction)
                }
            }
            // Each holder's lateinit flag is set here, before onDraw can read it.
            cachedCards = Array(visibleCount) { CachedImage().also { it.loading = AtomicBoolean(false) } }
            cachedMatrices = Array(visibleCount) { Matrix() }
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        shuffledPacks?.let { packs ->
            cachedCards?.let { cards ->
                var index = 0
                // index moves forward only for packs that are drawn, so skipped future packs take
                // no card slot.
                for (pack in packs) {
                    if (index >= visibleCount) break
                    if (pack.isFuture) continue

                    val imageState = pack.image
                    val card = cards[index]
                    // A load starts only when the card is neither loading nor holding an image. If
                    // the pack's full image is loaded, work goes to the worker dispatcher.
                    // Otherwise invalidateAction is registered so the view redraws later.
                    if (!card.loading.get() && card.image == null) {
                        val imageCallbacks = imageState.onChangeWithoutParams

                        val image = imageState.value
                        if (image != null && imageState.isLoaded) {
                            io.sentry.config.a_2.t(
                                this,
                                AppDispatchers.worker,
                                com.appodeal.ads.adapters.unityads.f_2(card, image, this, null, 16)
                            )
                            imageCallbacks.remove(invalidateAction)
                        } else {
                            imageCallbacks.add(invalidateAction)
                            imageState.loadImage(this)
                        }
                    }

                    if (cards[index].image != null) {
                        // preTranslate and preScale act on points before the earlier rotation.
                        // Positions are therefore laid out in the unrotated grid, and the whole
                        // grid is then turned about the view origin.
                        cachedMatrices!![index].apply {
                            reset()
                            postRotate(-rotationAngle)
                            // Each row is shifted right by one card width
                            val imageWidth = cards[index].image!!.width
                            val row = index / columns
                            val rowOffset = if (row % 2 == 0) 0f else cards[index].image!!.width.toFloat() * columns
                            // For index 5 with image width W: row 1, column 1, and x = (W + 4W) %
                            // 4W + W = 2W. The translation below is then (2W - 3W, H) = (-W, H).
                            val x = ((index % columns * imageWidth).toFloat() + rowOffset) % (cards[index].image!!.width * columns) + cards[index].image!!.width * row
                            preTranslate(
                                x - (columns - 1) * cards[index].image!!.width,
                                (cards[index].image!!.height * row).toFloat()
                            )
                            // The 95% scale leaves a small gap around each card.
                            preScale(0.95f, 0.95f)
                        }

                        canvas.drawBitmap(cards[index].image!!, cachedMatrices!![index], null)
                    }
                    index++
                }
            }
        }
    }

    /**
     * super draws the foreground drawable first, so the overlay dims it and the cards. The label
     * is drawn twice, as a dark outline under white fill, and premium status picks its text.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        canvas.drawColor(overlayColor)
        canvas.drawText(
            (if (AppServices.isPremium()) this@PackCardView.resources.getText(R.string.purchase) else this@PackCardView.resources.getText(R.string.visit_website)).toString(),
            width.toFloat() / 2f,
            height / 2f + textStrokePaint.textSize / 2.8f,
            textStrokePaint
        )
        canvas.drawText(
            (if (AppServices.isPremium()) this@PackCardView.resources.getText(R.string.purchase) else this@PackCardView.resources.getText(R.string.visit_website)).toString(),
            width.toFloat() / 2f,
            height / 2f + textPaint.textSize / 2.8f,
            textPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutCards(w, h, oldw, oldh)

        // The text scales with width; w=1080 gives textSize 67.5 and a stroke of 13.5.
        textStrokePaint.textSize = w / 16f
        textStrokePaint.strokeWidth = textStrokePaint.textSize / 5f
        textPaint.textSize = w / 16f
    }

    companion object {
        /**
         * Public and shared, so any code can replace the list that every instance draws.
         */
        var shuffledPacks: List<PackContext>? = null
        private var cachedCards: Array<CachedImage>? = null
        private var cachedMatrices: Array<Matrix>? = null
    }
}
