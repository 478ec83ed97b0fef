/*
 * Wraps one of four Android views inside an AdComponent, chosen once in init from viewType: an
 * ImageView, a TextView, a ProgressIndicatorView for the CTA type, or a ProgressView for any other
 * value, video included. The lifecycle overrides branch on viewType and fall back to the
 * AdComponent behaviour for types they do not handle. prepareView fills the view from config and
 * style and then signals readiness through listener.onReady, while loadImage fetches images on the
 * repository's coroutine scope. For the video type, startCountdown starts the ProgressView's
 * timer, and release and destroy stop the timer and cancel its ticker.
 */
package ui.adcomponents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import adrender.AdComponent
import ads.model.AdContainerConfig
import admodel.Base64ResourceSource
import ads.model.Label
import ads.model.ResourceLabel
import ads.model.TextLabel
import adviews.ProgressIndicatorView
import adviews.ProgressView
import callbacks.ComponentCallback
import com.appodeal.ads.adapters.vungle.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import coroutines.CoroutineLauncher
import app.adapter.MultiDelegate
import drawables.BackgroundDrawable
import images.ImageSources
import io.bidmachine.h1_2
import kotlinx.coroutines.CoroutineScope
import listeners.ListenerAdapter
import logging.ErrorLogger
import media.MediaEvents
import options.ComponentOptions
import shapes.Border
import strings.TextChecks
import app.bridge.SharedHelper
import tickers.Tickers
import units.Dimens

// One component class serving four kinds of view, chosen by viewType.
class AdComponentView(
    context: Context,
    repository: n0_2,
    config: AdContainerConfig?,
    adapter: c_2?,
    options: ComponentOptions?,
    callback: ComponentCallback?,
    @JvmField val viewType: Int
) : AdComponent(context, repository, config, adapter, options, callback) {

    /**
     * Set once in init and never replaced; its concrete class follows viewType, which the casts in
     * the other methods depend on.
     */
    @JvmField
    val view: View

    init {
        this.view = when (viewType) {
            VIEW_TYPE_IMAGE -> ImageView(context)
            VIEW_TYPE_TEXT -> TextView(context)
            VIEW_TYPE_CTA -> ProgressIndicatorView(context)
            else -> ProgressView(context).apply {
                // Only the progress view gets a listener, and that listener is adapted back to
                // this component.
                setListener(ListenerAdapter(this@AdComponentView))
            }
        }
    }

    /**
     * For video, the progress view is resumed and the start is reported here, without calling
     * super.start().
     */
    override fun start() {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                (view as ProgressView).resume()
                notifyStarted()
            }
            else -> super.start()
        }
    }

    override fun release() {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                // The base release runs first, and then the timer is stopped and any pending
                // ticker is cancelled. Setting ticker to null makes a second release skip the
                // cancel.
                super.release()
                val progress = view as ProgressView
                progress.timer.running = false
                val ticker = progress.ticker
                if (ticker != null) {
                    Tickers.cancel(ticker)
                    progress.ticker = null
                }
            }
            else -> super.release()
        }
    }

   override fun destroy() {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val progress = view as ProgressView
                progress.timer.running = false
                val ticker = progress.ticker
                if (ticker != null) {
                    Tickers.cancel(ticker)
                    progress.ticker = null
                }
                // Unlike release, this never calls the base method and also drops the progress
                // view's callback; types other than video do nothing here.
                progress.callback = null
            }
            else -> {}
        }
    }

    override fun getContentView(): View {
        return when (viewType) {
            // Every branch returns the same view object; the casts only narrow its static type.
            VIEW_TYPE_VIDEO -> view as ProgressView
            VIEW_TYPE_IMAGE -> view as ImageView
            VIEW_TYPE_TEXT -> view as TextView
            else -> view as ProgressIndicatorView
        }
    }

    override fun applyStyle(parentView: View?, compatHelper: SharedHelper?) {
        when (viewType) {
            // Only the text type is styled here. It works out a corner radius and an optional
            // border, then either lets compatHelper apply them or builds its own
            // BackgroundDrawable.
            VIEW_TYPE_TEXT -> {
                val textView = view as TextView
                val textStyle = style
                val res = context

                // Corner radius in pixels, or 0 when the style sets none.
                val radius = textStyle.cornerRadius?.let { bcAdd -> Dimens.dpToPx(res, bcAdd) } ?: 0
                // A border needs showBorder true, a textColor and a borderWidth that converts to
                // more than 0 px, and the border takes the text colour. When any of these fails,
                // padding stays null and no border is drawn.
                val padding = if (textStyle.showBorder == true) {
                    textStyle.textColor?.let { bcColor ->
                        textStyle.borderWidth?.let { bcWidth ->
                            Dimens.dpToPx(res, bcWidth)
                        }?.takeIf { it > 0 }?.let { width ->
                            Border(width, bcColor, 4)
                        }
                    }
                } else null

                if (compatHelper != null) {
                    compatHelper.applyBackground(textView, radius, padding)
                } else {
                    // no helper: build the rounded background here
                    val background = BackgroundDrawable()
                    // A missing background colour becomes 0.
                    val color = textStyle.backgroundColor ?: 0
                    val state = background.state
                    state.tint = null
                    state.fillColor = ColorStateList.valueOf(color)
                    state.update()
                    background.paint.setColor(color)
                    background.invalidateSelf()
                    background.setCornerRadius(radius)
                    if (padding != null) {
                        val width = padding.width
                        BackgroundDrawable.setStroke(background, width, padding.color)
                        // With a border, the padding equals the stroke width on the sides and is
                        // shifted 2 dp from top to bottom. For example, a width of 6 px with 2 dp
                        // converting to 4 px gives top 2 and bottom 10.
                        textView.setPadding(width, width - Dimens.dpToPx(res, 2.0f), width, Dimens.dpToPx(res, 2.0f) + width)
                    }
                    textView.background = background
                }
            }
            else -> super.applyStyle(parentView, compatHelper)
        }
    }

    override fun prepareView() {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                listener.onReady(this)
            }

            // The image from imagePath is requested and readiness is reported before imageResource
            // is examined, so readiness does not wait for either load.
            VIEW_TYPE_IMAGE -> {
                val adAssets = config
                loadImage(ImageSources.resolve(adAssets.imagePath))
                listener.onReady(this)
                // A TextLabel with non-blank data is loaded as base64 and a ResourceLabel is
                // loaded by its URL. Any other label type is logged as an error and not loaded.
                val source = adAssets.imageResource?.value as Label?
                if (source != null) {
                    if (source is TextLabel) {
                        val text = source.data
                        loadImage(text?.takeIf { !TextChecks.isBlank(it) }?.let { Base64ResourceSource(it) })
                    } else {
                        if (source is ResourceLabel) {
                            loadImage(ImageSources.resolveUrl(source.url))
                        } else {
                            val message = "Invalid resource type (" + source.javaClass.simpleName + "), it should be Base64ResourceSource or UrlResourceSource"
                            ErrorLogger.log(adAssets.logTag, message, true)
                        }
                    }
                } else {
                    // Without imageResource, fallbackImage is tried with resolve, then with
                    // resolveUrl, then as non-blank base64 text. If all three fail, null reaches
                    // loadImage and nothing loads.
                    var uriString = adAssets.fallbackImage
                    val imageSource = ImageSources.resolve(uriString)
                        ?: ImageSources.resolveUrl(uriString)
                        ?: run {
                            uriString = uriString?.takeIf { !TextChecks.isBlank(it) }
                            uriString?.let { Base64ResourceSource(it) }
                        }

                    loadImage(imageSource)
                }
            }

            VIEW_TYPE_TEXT -> {
                val textView = view as TextView
                textView.text = config.text

                // Each style value is applied only when it is set, and fontSize and maxLines only
                // when positive, so unset fields keep the TextView defaults.
                val style = style
                style.textColor?.let { textView.setTextColor(it) }
                style.fontSize?.takeIf { it > 0.0f }?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it) }
                style.fontStyle?.let { textView.typeface = Typeface.create(Typeface.DEFAULT, it.typefaceStyle) }
                style.maxLines?.takeIf { it > 0 }?.let { textView.maxLines = it }

                // The spacing is an extra amount in pixels, applied with a multiplier of 1.0.
                style.lineSpacing?.let { bcLineHeight ->
                    Dimens.dpToPx(context, bcLineHeight)
                }?.let { height ->
                    textView.setLineSpacing(height.toFloat(), 1.0f)
                }

                // Horizontal alignment comes from the style, and vertical centring is always added
                // to it.
                textView.gravity = style.alignment.gravity or Gravity.CENTER_VERTICAL

                // The same 1 dp value serves as the blur radius and both shadow offsets.
                style.shadowColor?.let { shadowColor ->
                    val step = Dimens.dpToPx(context, 1.0f).toFloat()
                    textView.setShadowLayer(step, step, step, shadowColor)
                }

                textView.includeFontPadding = false
                listener.onReady(this)
            }

            else -> listener.onReady(this)
        }
    }

    override fun updateProgress(currentTime: Long, totalTime: Long, bufferedTime: Float) {
        when (viewType) {
            // Only the CTA indicator shows playback progress; other types ignore these updates.
            VIEW_TYPE_CTA -> (view as ProgressIndicatorView).update(currentTime, totalTime, bufferedTime)
            else -> {/* no-op */}
        }
    }

    override fun startCountdown(duration: String?) {
        when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val progress = view as ProgressView
                // The string must parse as an integer. For example, "15" passes 15 to setDuration,
                // while null, empty or "12s" is logged as an error and the countdown does not
                // start.
                val durationSeconds = duration?.takeIf { it.isNotEmpty() }?.let {
                    try {
                        Integer.parseInt(it)
                    } catch (_: Exception) {
                        null
                    }
                }

                if (durationSeconds == null) {
                    ErrorLogger.log(null, "Can't obtain time to start", true)
                } else {
                    progress.setDuration(durationSeconds)

                    val valueAnimatorProvider = progress
                    // Clearing completed, zeroing elapsed and setting startTime before resume
                    // makes every call restart the countdown from zero.
                    valueAnimatorProvider.completed.set(false)
                    val osUtil = valueAnimatorProvider.timer
                    osUtil.elapsed = 0L
                    osUtil.startTime = SystemClock.elapsedRealtime()
                    valueAnimatorProvider.resume()
                }
            }

            else -> {/* no-op */}
        }
    }

    /**
     * Null sources are ignored. Otherwise a MediaEvents task for the attachment, holding a
     * MultiDelegate that wraps this component, is launched through CoroutineLauncher with
     * repository.b cast to CoroutineScope.
     */
    fun loadImage(attachment: h1_2?) {
        if (attachment != null) {
            val delegate = MultiDelegate(this)
            CoroutineLauncher.launch(repository.b as CoroutineScope?, null, null, MediaEvents(repository, attachment, delegate, null), 3)
        }
    }

    /**
     * Values for viewType. When the view is created, any value other than 1, 2 or 3 is handled
     * like VIEW_TYPE_VIDEO.
     */
    companion object {
        const val VIEW_TYPE_VIDEO: Int = 0
        const val VIEW_TYPE_IMAGE: Int = 1
        const val VIEW_TYPE_TEXT: Int = 2
        const val VIEW_TYPE_CTA: Int = 3
    }
}
