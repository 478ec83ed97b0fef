/*
 * Draws a pack tile: a cover image with corner badges, a price, download or file text, a playback
 * control, and an owned-pack lock or expiry overlay. While the pack is the player's current one
 * and is not owned, it runs a glitch animation by calling invalidate from inside onDraw. Listeners
 * added in onPackDidSet are removed in onPackWillSet, so each pack's billing, ad-count and change
 * events repaint only this view. A tap in the bottom-left third starts or stops a preview, other
 * clicks open the pack, and a long press shows a popup. Sizes, text sizes, the dash pattern and
 * the glitch matrix are rebuilt in onSizeChanged from the inherited size.
 */
package com.calnebex.zenrotro.components.packview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import assets.BTPacks
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.PackActivity
import com.calnebex.zenrotro.data.Algorithms
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import app.pack2.ImageDisplayMode
import app.pack2.PackPurchaseType
import app.callbacks2.RoundedCornerView
import packviews.RoundedOutlineProvider
import paints.textHeight
import app.callbacks2.PackViewResolver
import app.popup.DrawablePopup
import kotlin.math.max
import services.AppServices

class PackViewButton(context: Context, attrs: AttributeSet?) :
    RoundedCornerView(context, attrs, R.attr.PackViewStyle) {
    companion object {
        @JvmField
        val sharedLazy = lazy {
            Paint(Paint.ANTI_ALIAS_FLAG)
        }

        /**
         * Shared by every instance: a black backdrop at alpha 180 behind icons and labels.
         */
        @JvmField
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            alpha = 180
        }

    }

    /**
     * When true, badges, the playback corner tap and the popup are suppressed, and the glitch runs
     * for the current pack even if the player is inactive.
     */
    var isTutorial: Boolean = false
    /**
     * When true, a selected pack's baseFileSize is appended to its bottom-end text.
     */
    var showPackSize: Boolean = false

    /**
     * Each listener is held in its own field so that onPackWillSet can remove the same lambda
     * instance it added.
     */
    private val packChangeListener2: () -> Unit = { postInvalidate() }
    private val purchaseListener: () -> Unit = { postInvalidate() }
    private val downloadListener: () -> Unit = { postInvalidate() }
    /**
     * Icons load on first draw; the `!!` throws if a resource cannot be resolved.
     */
    private val playIcon by lazy {
        context.getDrawable(R.drawable.ic_play)!!
    }
    private val stopIcon by lazy {
        context.getDrawable(R.drawable.ic_stop)!!
    }
    private val downloadIcon by lazy {
        context.getDrawable(R.drawable.ic_download)!!
    }
    private val favouriteIcon by lazy {
        context.getDrawable(R.drawable.ic_favourite)!!
    }
    private val lockIcon by lazy {
        context.getDrawable(R.drawable.ic_lock)!!
    }
    private val wifiOffIcon by lazy {
        context.getDrawable(R.drawable.ic_wifi_off)!!
    }

    private val popupWindow by lazy {
        PackViewResolver(this, 2).invoke() as DrawablePopup
    }
    private val availableText by lazy {
        context.getString(R.string.available)
    }

    /**
     * When true, an owned pack gets the large lock overlay, and clicks open PackActivity instead
     * of triggering a preview.
     */
    var haveLockImage: Boolean = true
    private val minutesText by lazy {
        context.getString(R.string.minutes)
    }
    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(android.R.color.holo_red_light)
        alpha = 200
    }
    private val accentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.colorAccent)
        alpha = 200
    }
    private val discountPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.colorSuccsessAccent)
        alpha = 200
    }
    /**
     * Copies accentPaint's colour and alpha; its stroke width is set to detailRadius in
     * onSizeChanged.
     */
    private val outlinePaint = Paint(accentPaint).apply {
        style = Paint.Style.STROKE
    }
    /**
     * Scales the glitch overlay, and onDraw moves it down one pixel per frame.
     */
    private val glitchMatrix = Matrix()
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
    }
    private val shadowTextPaint = Paint(titlePaint).apply {
        color = Color.BLACK
    }
    private val availableTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 180
        textAlign = Paint.Align.CENTER
        typeface = AppServices.typeface()
    }
    /**
     * Keeps the last touch position so performClick can skip opening the pack when the tap landed
     * on the playback corner.
     */
    private val touchPoint = PointF(0f, 0f)
    /**
     * Reused across frames while the image size is unchanged; recycled once the glitch stops.
     */
    private var glitchBitmap: Bitmap? = null
    private var iconScale = 0f
    /**
     * Frames since the last wrap of the glitch scroll, compared against glitchFrameCount from
     * onSizeChanged.
     */
    private var glitchFrame = 0
    private var glitchFrameCount = 0
    var onPreviewSoundClicked: Runnable? = null

    init {
        // A clickable tile is also long-clickable, so performLongClick can show the popup.
        if (isClickable) {
            isLongClickable = true
        }
        this.background = null
    }

    /**
     * Registers by purchase type: PAID adds the ad-count listener, every type except BOUGHT adds
     * the change listener, and PAID or BOUGHT packs whose product details are still null add the
     * billing listener so the price appears once details arrive.
     */
    override fun onPackDidSet(context: PackContext) {
        super.onPackDidSet(context)
        val type = context.resolveType()
        when (type) {
            PackPurchaseType.PAID -> AppServices.settings().adCountListeners.add(purchaseListener)
            else -> {}
        }

        when (type) {
            PackPurchaseType.BOUGHT -> {}
            else -> context.changeListener.add(packChangeListener2)
        }

        when (type) {
            PackPurchaseType.PAID,
            PackPurchaseType.BOUGHT -> {
                context.billingState.billing.let { billing ->
                    if (billing.productDetails == null) {
                        billing.listeners.add(downloadListener)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * Mirrors onPackDidSet for the outgoing pack. The change listener is removed for every type,
     * and the billing and ad-count listeners for PAID and BOUGHT.
     */
    override fun onPackWillSet(oldValue: PackContext) {
        super.onPackWillSet(oldValue)
        oldValue.changeListener.remove(packChangeListener2)
        val type = oldValue.resolveType()
        when (type) {
            PackPurchaseType.PAID,
            PackPurchaseType.BOUGHT -> {
                oldValue.billingState.billing.let { billing ->
                    billing.listeners.remove(downloadListener)
                }
                AppServices.settings().adCountListeners.remove(purchaseListener)
            }
            else -> {}
        }

    }

    /**
     * Icon edge is size/4.75, for example 80 px when size is 380.
     */
    private val drawableSize: Float
        get() = size / 4.75f

    /**
     * Places a rectWidth×rectHeight box inside the view by gravity, draws an optional rounded
     * backdrop, then shrinks the box by a quarter of the gap plus inset before handing it to
     * drawFunction. Example with width and size 400, rectWidth 80 and END: the gap is 20, offsetX
     * = 400−80−20 = 300, and after the inset of 5 the inner box spans 305..375.
     */
    fun drawInGravity(
        canvas: Canvas,
        drawFunction: (Canvas, RectF) -> Unit,
        gravity: Int,
        rectWidth: Float,
        rectHeight: Float,
        inset: Float,
        rectPaint: Paint?
    ) {
        var appliedGravity = gravity
        // Missing horizontal or vertical bits default to START and TOP, so the box never falls
        // back to an unset offset of 0 without a margin.
        if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            appliedGravity = appliedGravity or Gravity.START
        }
        if ((appliedGravity and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            appliedGravity = appliedGravity or Gravity.TOP
        }

        // This mask drops the relative bit, so START lands in the LEFT branch and END in the RIGHT
        // branch.
        val horizontalGravity = appliedGravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = appliedGravity and Gravity.VERTICAL_GRAVITY_MASK

        // The edge margin is size/20, and a quarter of it pads the content inside the backdrop.
        val dpGap = size / 20f
        var offsetX = 0f
        var offsetY = 0f

        when (horizontalGravity) {
            Gravity.CENTER_HORIZONTAL -> offsetX = (width - rectWidth) / 2
            Gravity.END -> offsetX = (width - rectWidth) - dpGap
            Gravity.LEFT -> offsetX = dpGap
            Gravity.RIGHT -> offsetX = (width - rectWidth) - dpGap
            Gravity.START -> offsetX = dpGap
        }
        when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> offsetY = (height - rectHeight) / 2
            Gravity.TOP -> offsetY = dpGap
            Gravity.BOTTOM -> offsetY = (height - rectHeight) - dpGap
        }
        val rectF = RectF(
            offsetX,
            offsetY,
            offsetX + rectWidth,
            offsetY + rectHeight
        )

        // A null paint skips the backdrop and draws only the content.
        if (rectPaint != null) {
            canvas.drawRoundRect(rectF, detailRadius, detailRadius, rectPaint)
        }
        rectF.inset(dpGap / 4 + inset, dpGap / 4 + inset)
        drawFunction(canvas, rectF)
    }

    /**
     * Chooses the bottom-start control: a play icon when no pack or another pack is current, a
     * stop icon when this pack is current and the player is active, otherwise a dashed white
     * circle on the shadow backdrop.
     */
    fun drawPlaybackIcon(canvas: Canvas, pack: PackContext) {
        when {
            AppServices.packPlayer().currentName == null || AppServices.packPlayer().currentName != pack.name -> {
                drawIcon(canvas, playIcon, Gravity.START or Gravity.BOTTOM, drawableSize)
            }
            AppServices.packPlayer().isActive() -> {
                drawIcon(canvas, stopIcon, Gravity.START or Gravity.BOTTOM, drawableSize)
            }
            else -> {
                drawInGravity(
                    canvas,
                    { canvas2: Canvas, rectF: RectF -> canvas2.drawOval(rectF, dashPaint) },
                    Gravity.START or Gravity.BOTTOM,
                    drawableSize,
                    drawableSize,
                    0f,
                    shadowPaint
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pack?.let { pack ->
            image?.let { image ->
                if ((AppServices.packPlayer().isActive() || isTutorial) && AppServices.packPlayer().currentName != null && AppServices.packPlayer().currentName == pack.name && !isPackOwned()) {
                    // The buffer is reallocated only when it is missing or its dimensions no
                    // longer match the image, which avoids an allocation on every frame.
                    if (glitchBitmap == null || image.width != glitchBitmap?.width || image.height != glitchBitmap?.height) {
                        glitchBitmap =
                            Bitmap.createBitmap(image.width, image.height, Bitmap.Config.RGB_565)
                    }
                    Algorithms.canvasGlitch(image, glitchBitmap!!, pack.tempo)
                    canvas.drawBitmap(glitchBitmap!!, imageMatrix, PackImageView.paintImage)
                    // Scrolls the overlay down 1 px per frame. With glitchFrameCount 10, frames 1
                    // through 10 add 10 px, and on frame 11 the counter hits 11, the matrix jumps
                    // back 10 px and the counter becomes 1, so the offset cycles.
                    glitchMatrix.postTranslate(0f, 1f)
                    if (++glitchFrame > glitchFrameCount) {
                        glitchMatrix.postTranslate(0f, -glitchFrameCount.toFloat())
                        glitchFrame -= glitchFrameCount
                    }
                    canvas.drawBitmap(BTPacks.glitchIcon, glitchMatrix, null)
                    if (isTutorial) {
                        canvas.drawPath(roundCrop, outlinePaint)
                    }

                    // Requests the next frame from inside onDraw, which keeps the animation
                    // running as long as the condition holds.
                    invalidate()
                } else {
                    glitchBitmap?.recycle()
                    glitchBitmap = null
                }

                if (!isTutorial) {
                    // The favourite icon takes precedence. Otherwise the label is the first
                    // related item's text, or "NEW".
                    if (pack.isFavorite) {
                        drawIcon(
                            canvas,
                            favouriteIcon,
                            Gravity.START or Gravity.TOP,
                            drawableSize,
                            drawableSize / 8
                        )
                    } else if (pack.relatedItems != null || pack.isNew) {
                        val text = pack.relatedItems?.firstOrNull()?.toString() ?: "NEW"
                        drawText(canvas, text, Gravity.START or Gravity.TOP, titlePaint, redPaint)
                    }
                }

                if (!isTutorial && !isPackOwned()) {
                    // Premium users see no AD or discount badges, though the price and download
                    // area still follow.
                    if (!AppServices.isPremium()) {
                        when (pack.resolveType()) {
                            PackPurchaseType.FREE_AD -> drawText(
                                canvas,
                                "AD",
                                Gravity.END or Gravity.TOP,
                                shadowTextPaint,
                                accentPaint
                            )
                            PackPurchaseType.FREE_AD2 -> {
                                val details = AppServices.settings().adCount
                                // A positive count shows as "n/10 AD", for example "3/10 AD"; zero
                                // or below shows "10 AD".
                                drawText(
                                    canvas,
                                    if (details > 0) "$details/10 AD" else "10 AD",
                                    Gravity.END or Gravity.TOP,
                                    shadowTextPaint,
                                    accentPaint
                                )
                            }
                            PackPurchaseType.PAID_DISCOUNT -> {
                                // square = true draws the "$" on a square backdrop.
                                drawText(
                                    canvas,
                                    "$",
                                    Gravity.END or Gravity.TOP,
                                    shadowTextPaint,
                                    discountPaint,
                                    true
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    // The price shows only for PAID packs with loaded offer details. Otherwise a
                    // selected pack shows the file name in developer mode, or "NO" if there is
                    // none, plus the size if enabled, for example "12 MB". With no text, it falls
                    // back to the download icon.
                    if (pack.resolveType() == PackPurchaseType.PAID && pack.billingState.billing.productDetails?.oneTimePurchaseOfferDetails != null) {
                        drawText(canvas, pack.getPriceText(), Gravity.END or Gravity.BOTTOM, titlePaint)
                    } else if (pack.selected) {
                        var textForDraw = ""
                        if (AppServices.settings().isDeveloper) {
                            textForDraw =
                                pack.getBaseFile()?.name ?: "NO"
                        }
                        if (showPackSize) {
                            pack.baseFileSize?.let {
                                if (textForDraw.isNotEmpty()) {
                                    textForDraw += " "
                                }
                                textForDraw += it
                            }
                        }
                        if (textForDraw.isEmpty()) {
                            drawIcon(
                                canvas,
                                downloadIcon,
                                Gravity.END or Gravity.BOTTOM,
                                drawableSize
                            )
                        } else {
                            drawText(
                                canvas,
                                textForDraw,
                                Gravity.END or Gravity.BOTTOM,
                                titlePaint
                            )
                        }
                    }
                    drawPlaybackIcon(canvas, pack)
                }

                // Owned overlay. With size 700 and a text height of 20: size/7 = 100, lockSize =
                // 200−40 = 160, the backdrop spans x 250..450 and y 270..470, padding = 100−70 =
                // 30, so the icon sits at 280..420 by 300..440 and the text baseline at 430.
                if (isPackOwned()) {
                    val text = "$availableText ${pack.getExpiryText()}"
                    if (haveLockImage) {
                        val textHeight = textHeight(availableTextPaint)
                        val lockSize = size / 7f * 2 - textHeight * 2
                        val padding = size / 7f - size / 10f
                        canvas.drawRoundRect(
                            size / 2f - size / 7f,
                            size / 2f - lockSize / 2f,
                            size / 2f + size / 7f,
                            size / 2f - lockSize / 2f + size / 7f * 2,
                            detailRadius,
                            detailRadius,
                            shadowPaint
                        )
                        // A negative remaining time switches the lock icon to the wifi-off icon.
                        val icon = if (pack.getRemainingMillis() >= 0L) lockIcon else wifiOffIcon
                        icon.setBounds(
                            (size / 2f - size / 7f + padding).toInt(),
                            (size / 2f - lockSize / 2f + padding).toInt(),
                            (size / 2f + size / 7f - padding).toInt(),
                            (size / 2f - lockSize / 2f + size / 7f * 2 - padding).toInt()
                        )
                        icon.setTint(Color.WHITE)
                        icon.draw(canvas)
                        canvas.drawText(
                            text,
                            size / 2f,
                            size / 2f - lockSize / 2f + size / 7f * 2 - textHeight * 2,
                            availableTextPaint
                        )
                        // The lock layout redraws once a minute to refresh the expiry text; the
                        // compact layout below redraws every 300 ms.
                        postInvalidateDelayed(60000)
                    } else {
                        canvas.drawText(
                            text,
                            size / 2f,
                            size / 2f - textHeight(availableTextPaint),
                            availableTextPaint
                        )
                        drawPlaybackIcon(canvas, pack)
                        postInvalidateDelayed(300)
                    }
                } else if (pack.image.state != ImageDisplayMode.FULL_IMAGE) {
                    // Asks the image to load on every draw until the display mode reaches
                    // FULL_IMAGE.
                    pack.image.loadImage(this@PackViewButton)
                }
            }
        }
    }

    /**
     * Measures the text and pads each side by 5×size/80, for example 25 px when size is 400. It
     * centres the baseline by subtracting (descent+ascent)/2, so the glyphs sit in the middle of
     * the backdrop.
     */
    fun drawText(
        canvas: Canvas,
        text: String,
        gravity: Int,
        paint: Paint,
        rectPaint: Paint = shadowPaint,
        square: Boolean = false
    ) {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        if (square) {
            val size = max(rect.width(), rect.height())
            rect.set(0, 0, size, size)
        }
        val paddingLetter = (size / 80f)
        drawInGravity(
            canvas,
            { canvas2: Canvas, rectF: RectF ->
                canvas2.drawText(
                    text,
                    rectF.centerX(),
                    rectF.centerY() - (paint.descent() + paint.ascent()) / 2f,
                    paint
                )
            },
            gravity,
            rect.width() + paddingLetter * 5f,
            rect.height() + paddingLetter * 5f,
            0f,
            rectPaint
        )
    }

    /**
     * Draws a square icon sized drawSize on the shadow backdrop, with the drawable's bounds
     * truncated to the inner box.
     */
    private fun drawIcon(canvas: Canvas, drawable: Drawable, gravity: Int, drawSize: Float, inset: Float = 0f) {
        drawInGravity(
            canvas,
            { canvas2: Canvas, rectF: RectF ->
                drawable.bounds = Rect(
                    rectF.left.toInt(),
                    rectF.top.toInt(),
                    rectF.right.toInt(),
                    rectF.bottom.toInt()
                )
                drawable.draw(canvas2)
            },
            gravity,
            drawSize,
            drawSize,
            inset,
            shadowPaint
        )
    }
    /**
     * Returns pack.checkExpired(), or false when no pack is set; every "owned" branch in this view
     * depends on it.
     */
    fun isPackOwned(): Boolean {
        return pack?.checkExpired() ?: false
    }
    /**
     * Starts a preview only when this pack is not already current: it stops the player, logs, then
     * plays with a completion callback that is posted to the view's queue before running
     * onPreviewSoundClicked. It always invalidates.
     */
    fun previewPack() {
        pack?.let {
            if (AppServices.packPlayer().currentName == null || AppServices.packPlayer().currentName != it.name) {
                AppServices.packPlayer().stop()
                AppServices.analytics().logPackEvent(67, it)
                AppServices.packPlayer().play(it, false) {
                    post {
                        onPreviewSoundClicked?.run()
                    }
                }
            }
            invalidate()
        }
    }

    /**
     * Rebuilds the size-dependent drawing state. With a glitch icon height of 160, 160/8−1 = 19; a
     * size of 380 gives glitchFrameCount 380/19 = 20 and a y scale of 380/19×20/160 = 2.5.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        outlinePaint.strokeWidth = detailRadius
        outlineProvider = RoundedOutlineProvider(this, 1)
        glitchFrame = 0
        glitchFrameCount = size / (BTPacks.glitchIcon.height / 8 - 1)
        glitchMatrix.reset()
        glitchMatrix.setScale(
            (size.toFloat() / BTPacks.glitchIcon.width.toFloat()),
            ((size.toFloat()
                    / (BTPacks.glitchIcon.height / 8 - 1).toFloat())
                    * (BTPacks.glitchIcon.height / 8).toFloat()
                    / BTPacks.glitchIcon.height.toFloat())
        )
        // Starts the overlay one full cycle up, so the per-frame scroll in onDraw begins from the
        // top.
        glitchMatrix.postTranslate(0f, -glitchFrameCount.toFloat())
        titlePaint.textSize = size / 12f
        shadowTextPaint.textSize = size / 12f
        availableTextPaint.textSize = size / 14f
        // Dash and gap are each size·π/24, for example about 62.8 px when size is 480.
        val pathEffect =
            DashPathEffect(floatArrayOf(size * Math.PI.toFloat() / 24f, size * Math.PI.toFloat() / 24f), 0f)
        dashPaint.pathEffect = pathEffect
        dashPaint.strokeWidth = size / 48f
    }

    /**
     * A hit in the bottom-left third toggles the preview: it stops this pack if it is current,
     * otherwise calls previewPack. The hit fires on ACTION_UP when clickable, otherwise on
     * ACTION_DOWN. The event always reaches super, and the return value is isClickable.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        touchPoint.set(x, y)
        if ((!isPackOwned() || !haveLockImage) && event.action == when (isClickable) {
                true -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_DOWN
            } && !isTutorial && pack != null && event.x < size / 3f && event.y > height - size / 3f
        ) {
            when {
                AppServices.packPlayer().currentName != null && AppServices.packPlayer().currentName == pack!!.name -> {
                    AppServices.packPlayer().stop()
                }
                else -> {
                    previewPack()
                }
            }
            // Any corner tap that reaches here clears the listen-tutorial flag.
            AppServices.settings().isTutorialMenuPackListen = false
        }
        super.onTouchEvent(event)
        return isClickable
    }

    /**
     * An owned pack with the lock image opens PackActivity. Otherwise, outside the tutorial, away
     * from the playback corner, with no click listener attached and while clickable, it opens the
     * pack through the host activity. Both paths cast context to an activity.
     */
    override fun performClick(): Boolean {
        pack?.let { pack ->
            when {
                isPackOwned() && haveLockImage -> {
                    (context as ZenroTroActivity).startActivity(
                        Intent(
                            context,
                            PackActivity::class.java
                        ).putExtra("pack", pack.name)
                            .putExtra("isTutorial", false).addFlags(
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )
                    )
                    (context as Activity).overridePendingTransition(
                        R.anim.place_enter_anim,
                        R.anim.main_exit_anim
                    )
                    AppServices.analytics().logPackEvent(64, pack)
                }
                !isTutorial && when {
                    // Uses the same corner bounds as onTouchEvent, so a preview tap does not also
                    // open the pack.
                    touchPoint.x < size / 3f && touchPoint.y > height - size / 3f -> false
                    else -> true
                } && !hasOnClickListeners() -> {
                    if (isClickable) {
                        (context as ZenroTroActivity).openPack(pack, false)
                        (context as Activity).overridePendingTransition(
                            R.anim.place_enter_anim,
                            R.anim.main_exit_anim
                        )
                        AppServices.analytics().logPackEvent(66, pack)
                        AppServices.settings().isTutorialMenuPackClick = false
                    }
                }
                else -> {
                }
            }
        }
        return super.performClick()
    }

    override fun performLongClick(): Boolean {
        // The popup is built lazily on the first long press and is skipped in tutorial mode.
        if (!isTutorial) {
            popupWindow.showAtAnchor(Gravity.CENTER, this)
        }
        return super.performLongClick()
    }
}
