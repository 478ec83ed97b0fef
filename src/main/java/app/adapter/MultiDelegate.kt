/*
 * Adapts one backing object to many unrelated callback and provider interfaces. The class stores
 * that object in the single untyped field `delegate`, and each method casts it to the type it
 * needs. An instance therefore serves only the methods that match what it holds; the others fail
 * on the cast. The header helpers treat an `ArrayList<String>` as a flat list of name/value pairs.
 * The loader methods treat an array of `SequentialLoader` as one composite, where `Long.MIN_VALUE`
 * means "no position".
 */
package app.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.profileinstaller.ProfileInstallReceiver

import viewcompat.InsetsImpl
import viewcompat.InsetsListener
import viewcompat.ViewCompatHelper

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2

import rest.Call
import rest.Response
import rest.ResponseCallback

import windows.WindowCallbackHolder

import http.Frame
import http.PremiumState

import io.bidmachine.AdsFormat
import io.bidmachine.NetworkConfig
import io.bidmachine.NetworkConfigParams
import io.bidmachine.c3_2
import io.bidmachine.f2_2

import java.io.IOException
import java.io.StringWriter
import java.nio.channels.FileChannel
import java.util.EnumMap
import java.util.Objects
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.absoluteValue
import kotlin.math.min

import org.chromium.net.c_2

import vast.VastPlayer

import playerevents.PlayerEvent

import admodel.Connection
import admodel.AdError

import adview.AdEventListener
import adview.AdObject

import adevents.AdListener

import errors.ErrorCode

import shared.AnimationController
import shared.ErrorMapping

import animation.AnimVector
import animation.VectorSpec

import media.MediaViewController

import mediaview.VideoLoadListener
import mediaview.VideoLoader

import video.VideoOrientation

import profiling.InstallCallback

import menu.MenuCallback
import menu.MenuModel

import inject.CachedProviders
import inject.ValueProvider

import controls.ControlsListener

import callbacks.ImageCallback

import imageviews.ImageViewHolder

import source.SequentialLoader

import loading.LoadRequest

import util.AdLog
import util.findDialogContext

import tracking.ActivityTracker

import privacy.ContextComponent
import privacy.PrivacySheet

import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext

import httputil.HeaderRules

import settings.AppSettings

import crashes.CrashController
import crashes.CrashTaskHolder

import modules.ContextModule

import factories.KindFactory

import widgets.CompositeFactory

class MultiDelegate : AdEventListener<AdObject>, NetworkConfigParams, io.sentry.android.replay.util.i,
    VideoLoadListener, InstallCallback, MenuCallback, InsetsListener, c_2, ValueProvider, ResponseCallback,
    ControlsListener, ImageCallback<Bitmap>, VectorSpec, SuccessContinuation<Any?, Void?>, SequentialLoader {

    /**
     * Wraps any object as-is; the caller must pick an object whose type matches the methods it
     * will later call.
     */
    constructor(param1: Any?) {
        delegate = param1
    }

    constructor(param1: p_2) {
        // Builds a chain of cached providers around `component`; `moduleProvider` and
        // `kindProvider` are created first because each later provider takes the earlier ones as
        // inputs.
        val component = f2_2(param1, 21)
        val moduleProvider = CachedProviders.of(ContextModule(component))
        val kindProvider = CachedProviders.of(KindFactory(11, component, moduleProvider))
        // This instance holds an `f2_2` as its delegate, which is exactly what `get()` casts to
        // when it builds a `ContextComponent`.
        val selfProvider = CachedProviders.of(MultiDelegate(component))
        val compositeProvider = CachedProviders.of(CompositeFactory(kindProvider, selfProvider, component, 6))
        delegate = CachedProviders.of(io.sentry.cache.f_2(compositeProvider))
    }

    // The backing object depends on the requested kind
    constructor(param1: Int) {
        // Kind 2 feeds the random helpers and kind 7 backs `putString`; every other value gives
        // the header list, which starts with capacity 20.
        delegate = when (param1) {
            2 -> Random(System.currentTimeMillis())
            7 -> Bundle()
            11 -> AtomicInteger(0)
            else -> ArrayList<Any>(20)
        }
    }

    /**
     * Leaves `delegate` null, so any casting method fails until the field is assigned.
     */
    constructor()

    /**
     * Every method reads this through a cast, so assigning a different type changes which methods
     * work and makes the rest throw `ClassCastException`.
     */
    var delegate: Any? = null

    // Draws again until the scaled sample lies strictly inside (-1, 1)
    fun nextGaussianInRange(): Double = ((delegate as Random).nextGaussian() / 3).let { gauss ->
        when {
            // Dividing by 3 puts about 99.7% of standard normal samples inside the range, so the
            // recursion rarely repeats; for example, a raw 2.1 gives 0.7 and is kept, while a raw
            // 3.6 gives 1.2 and triggers a new draw.
            gauss > -1.0 && gauss < 1.0 -> gauss
            else -> nextGaussianInRange()
        }
    }

    override fun computeTarget(param1: AnimVector, param2: AnimVector, param3: AnimVector): AnimVector {
        return (delegate as AnimationController).computeTarget(param1, param2, param3)
    }

    override fun checkSpec() {
        delegate as AnimationController
    }

    /**
     * Names sit at even indexes and their values at the following odd index; the match ignores
     * case, and every matching pair is removed, not just the first.
     */
    fun removeHeader(param1: String) {
        val list = delegate as ArrayList<String>
        var i = 0
        while (i < list.size) {
            // 1. Remove key
            if (param1.equals(list[i], ignoreCase = true)) {
                // After this removal the value shifts down into index `i`, so the second
                // `removeAt(i)` removes that value.
                list.removeAt(i)
                // 2. Remove value associated with this key
                list.removeAt(i)
                // Reset i to point to the previous position
                i -= 2
            }
            // After a removal the net step is zero, so the pair that slid into `i` is checked
            // next; for example, removing "a" from [A,1,B,2] leaves [B,2], and index 0 ("B") is
            // then tested.
            i += 2
        }
    }

    /**
     * Both bounds are inclusive; in the Gaussian branch, with 3..7 (span 5) and a sample of -0.5,
     * the absolute value gives 2.5, which truncates to 2, and adding 3 yields 5, so results
     * cluster near the lower bound.
     */
    fun randomInRange(param1: Int, param2: Int, param3: Boolean): Int = when (param3) {
        true -> (nextGaussianInRange().absoluteValue * (param2 - param1 + 1)).toInt() + param1
        else -> (delegate as Random).nextInt(param2 - param1 + 1) + param1
    }

    /**
     * Repeats rounds until no child asks to load; each round targets the smallest pending load
     * position among the children, and the result is true if any child call in any round returned
     * true.
     */
    override fun continueLoading(param1: LoadRequest): Boolean {
        var continueLoadingRequested = false
        while (true) {
            val bufferedPosition = getNextLoadPositionUs()
            // `Long.MIN_VALUE` from the combined position means no child has anything left to
            // load.
            if (bufferedPosition == Long.MIN_VALUE) {
                break
            }
            var loadingRequested = false
            // The loop variable below shadows the `delegate` property; inside the loop it names
            // one child loader.
            val it = delegate as Array<SequentialLoader>
            for (delegate in it) {
                val loadingPosition = delegate.getNextLoadPositionUs()
                val isBehindLoadingPosition =
                    (loadingPosition != Long.MIN_VALUE) && (loadingPosition <= param1.positionUs)
                // A child is advanced when it sits at the minimum position or has already fallen
                // to or behind the request's playback position.
                if ((loadingPosition == bufferedPosition) || isBehindLoadingPosition) {
                    loadingRequested = loadingRequested or delegate.continueLoading(param1)
                }
            }
            continueLoadingRequested = continueLoadingRequested or loadingRequested
            if (!loadingRequested) break
        }
        return continueLoadingRequested
    }

    /**
     * Takes the minimum over the children, skipping any that report `Long.MIN_VALUE`; for example,
     * [500, MIN, 300] gives 300, while an empty array or an all-MIN array leaves `MAX_VALUE`,
     * which maps to `Long.MIN_VALUE`.
     */
    override fun getBufferedPositionUs(): Long {
        return (delegate as Array<SequentialLoader>).fold(Long.MAX_VALUE) { bufferedPositionUs, delegate ->
            val loadingPosition = delegate.getBufferedPositionUs()
            when (loadingPosition != Long.MIN_VALUE) {
                true -> min(bufferedPositionUs, loadingPosition)
                else -> bufferedPositionUs
            }
        }.takeIf { it != Long.MAX_VALUE } ?: Long.MIN_VALUE
    }

    /**
     * Sends the same event object (code 5) to both listeners, then closes through the settings
     * listener; a null listener is simply skipped.
     */
    override fun onCloseClick() {
        val player = delegate as VastPlayer
        val event = PlayerEvent(5, "Close button clicked")
        player.eventListener?.onEvent(event)
        player.settingsListener?.onEvent(event)
        player.settingsListener?.close()
    }

    override fun getFromNetworkParams(param1: String): String? = (delegate as NetworkConfig).networkParams[param1]

    override fun ignoreEvent(p0: AdObject) {
    }

    /**
     * Searching from index 1 means a leading colon is never treated as the separator; for example,
     * ":authority:host" splits into ":authority" and "host", while ":path" becomes an empty name
     * with value "path".
     */
    fun parseHeader(param1: String) {
        val idx = param1.indexOf(':', 1)
        when (idx) {
            -1 -> {
                if (param1[0] == ':') {
                    val value = param1.substring(1)
                    appendHeader("", value)
                } else {
                    appendHeader("", param1)
                }
            }

            else -> {
                // Only the first colon after index 0 splits, so any later colons stay in the
                // value, and a space after the colon is kept as part of the value.
                val key = param1.substring(0, idx)
                val value = param1.substring(idx + 1)
                appendHeader(key, value)
            }
        }
    }

    override fun notifyAdExpired(p0: AdObject) {
        (delegate as AdListener).onAdExpired()
    }

    /**
     * Checks the name and then the value before appending; `addHeaderChecked` checks only the
     * name, and `appendHeader` checks neither.
     */
    fun addHeader(param1: String, param2: String) {
        HeaderRules.checkName(param1)
        HeaderRules.checkValue(param2, param1)
        HeaderRules.addLenient(this, param1, param2)
    }

    /**
     * Shows the response body's string, or "none" when the body is null.
     */
    override fun showServerInfo(call: Call, header: Response) {
        (delegate as TextView).text = "server: ${(header.body as PremiumState?)?.string() ?: "none"}"
    }

    override fun showError(call: Call, error: Throwable) {
        (delegate as TextView).text = error.toString()
    }

    /**
     * False for an empty array; otherwise true as soon as one child reports loading.
     */
    override fun isLoading(): Boolean {
        return (delegate as Array<SequentialLoader>).any { it.isLoading() }
    }

    override fun notifyAdShown(p0: AdObject) {
        (delegate as AdListener).onAdShown()
    }

    /**
     * The encoder context writes into the `StringWriter`; it must be closed and its writer flushed
     * before `toString`, so that buffered output reaches the returned text.
     */
    fun serialize(param1: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            context.add(param1)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // Encoding errors are ignored; whatever was written is returned
        }
        return writer.toString()
    }

    fun putString(key: String, value: String) {
        (delegate as Bundle).putString(key, value)
    }

    /**
     * Returns a copy, so a caller's edits never reach the config's own map.
     */
    override fun obtainNetworkParams(): Map<String, String> {
        return HashMap((delegate as NetworkConfig).networkParams)
    }

    /**
     * Returns null when no formats are given or when no format yields a prepared config. Null raw
     * entries and entries that prepare to null are dropped, and formats left with nothing are
     * omitted. For example, A=[c1,null] and B absent give {A:[c1]}.
     */
    override fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): EnumMap<AdsFormat, List<Map<String, String>>>? {
        val config = delegate as NetworkConfig
        if (formats.isNotEmpty()) {
            var result: EnumMap<AdsFormat, List<Map<String, String>>>? = null
            for (format in formats) {
                var prepared: MutableList<Map<String, String>>? = null
                val configs = config.typedMediationConfigs?.get(format)
                if (configs != null) {
                    for (i in configs.indices) {
                        val rawConfig = configs[i]
                        val preparedConfig = if (rawConfig != null) config.prepareTypedMediationConfig(rawConfig) else null
                        if (preparedConfig != null) {
                            if (prepared == null) {
                                prepared = ArrayList()
                            }
                            prepared.add(preparedConfig)
                        }
                    }
                }
                if (prepared != null) {
                    if (result == null) {
                        result = EnumMap(AdsFormat::class.java)
                    }
                    result[format] = prepared
                }
            }
            return result
        }
        return null
    }

    /**
     * Forwards the same position to every child, in array order.
     */
    override fun reevaluateBuffer(param1: Long) {
        (delegate as Array<SequentialLoader>).forEach { it.reevaluateBuffer(param1) }
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    override fun removeFromNetworkParams(param1: String): String? {
        return (delegate as NetworkConfig).networkParams.remove(param1)
    }

    /**
     * Walks the pairs from the last name backward, so the most recent value for a repeated name
     * wins; for example, [A,1,a,2] looking up "A" returns "2", and an empty list returns null.
     */
    fun findValue(param1: String): String? {
        return (delegate as ArrayList<String>).let { list ->
            (list.size - 2).downTo(0).step(2).find { i: Int ->
                param1.equals(list[i], ignoreCase = true)
            }
                ?.let { list[it + 1] }
        }
    }

    override fun computeFrame(param1: Long, param2: AnimVector, param3: AnimVector, param4: AnimVector): AnimVector {
        return (delegate as AnimationController).computeFrame(param1, param2, param3, param4)
    }

    override fun computeVelocity(param1: Long, param2: AnimVector, param3: AnimVector, param4: AnimVector): AnimVector {
        return (delegate as AnimationController).computeVelocity(param1, param2, param3, param4)
    }

    /**
     * Returns the bottom coordinate of the given line from the backing `Layout`.
     */
    override fun x(param1: Int): Int {
        return (delegate as Layout).getLineBottom(param1)
    }

    override fun computeNextValue(param1: AnimVector, param2: AnimVector, param3: AnimVector): Long {
        return (delegate as AnimationController).computeNextValue(param1, param2, param3)
    }

    /**
     * Returns the backing `Layout`'s line count.
     */
    override fun E(): Int {
        return (delegate as Layout).lineCount
    }

    override fun onStarted() {
    }

    override fun onError(p0: AdError?) {
    }

    /**
     * Resolves a dialog context from the ad's context and the ad itself, then shows the privacy
     * sheet with `p1`.
     */
    override fun showDialog(p0: AdObject, p1: Any?) {
        val activityRef = ActivityTracker.activityRef
        val context = findDialogContext(p0.context, p0)
        PrivacySheet.show(context, p1)
    }

    /**
     * Passes `ErrorCode.NoFill` alongside the load error when mapping it for the listener.
     */
    override fun notifyLoadFailed(p0: AdObject, p1: AdError) {
        val listener = delegate as AdListener
        listener.onAdLoadFailed(ErrorMapping.toSdkError(p1, ErrorCode.NoFill))
    }

    /**
     * Show failures are mapped with `ErrorCode.InternalUnknownError` instead.
     */
    override fun notifyShowFailed(p0: AdObject, p1: AdError) {
        val listener = delegate as AdListener
        listener.onAdShowFailed(ErrorMapping.toSdkError(p1, ErrorCode.InternalUnknownError))
    }

    override fun onAdImpression(p0: AdObject) {
    }

    override fun onAdClosed(p0: AdObject) {
    }

    /**
     * Same minimum-ignoring-`MIN_VALUE` fold as `getBufferedPositionUs`, applied to next load
     * positions; `continueLoading` depends on it to end its rounds.
     */
    override fun getNextLoadPositionUs(): Long {
        return (delegate as Array<SequentialLoader>).fold(Long.MAX_VALUE) { nextLoadPositionUs, delegate ->
            val loadingPosition = delegate.getNextLoadPositionUs()
            when (loadingPosition != Long.MIN_VALUE) {
                true -> min(nextLoadPositionUs, loadingPosition)
                else -> nextLoadPositionUs
            }
        }.takeIf { it != Long.MAX_VALUE } ?: Long.MIN_VALUE
    }

    /**
     * Returns the top coordinate of the given line from the backing `Layout`.
     */
    override fun a(param1: Int): Int {
        return (delegate as Layout).getLineTop(param1)
    }

    /**
     * Ignores `param1` and uses `param2` as the text offset passed to `getPrimaryHorizontal`.
     */
    override fun j(param1: Int, param2: Int): Float {
        return (delegate as Layout).getPrimaryHorizontal(param2)
    }

    override fun onBrokenCreative(p0: AdObject, p1: Connection) {
        (delegate as AdListener).onBrokenCreativeEvent(ErrorMapping.mappingBlacklistCreativeError(p1))
    }

    /**
     * Switches the controller's play button to state 1 and clears its blob-loading flag.
     */
    override fun onVideoNotLoaded(p0: VideoLoader) {
        AdLog.debug("MediaView video is not loaded")
        val controller = delegate as MediaViewController
        controller.playButton(1)
        controller.isNeedsLoadBlobFromUrl = false
    }

    /**
     * Returns the offset of the first character of the given line.
     */
    override fun p(param1: Int): Int {
        return (delegate as Layout).getLineStart(param1)
    }

    /**
     * Returns the end offset of the given line's visible text.
     */
    override fun G(param1: Int): Int {
        return (delegate as Layout).getLineVisibleEnd(param1)
    }

    /**
     * Builds a new `ContextComponent` on each call from the target held by the `f2_2` delegate.
     */
    override fun get(): Any {
        return ContextComponent(((delegate as f2_2).target as p_2).a)
    }

    /**
     * The URI and orientation are stored before `updateView`, so the refresh sees the new video
     * state.
     */
    override fun onVideoLoaded(p0: VideoLoader, p1: Uri, p2: VideoOrientation) {
        AdLog.debug("MediaView video is loaded")
        val controller = delegate as MediaViewController
        controller.videoState.apply {
            videoUri = p1
            videoOrientation = p2
        }
        controller.updateView()
    }

    @Throws(IOException::class)
    override fun o(): FileChannel {
        // A `statSize` of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it does not stay open.
        return (delegate as ParcelFileDescriptor).let { pfd: ParcelFileDescriptor ->
            if (pfd.statSize == -1L) {
                pfd.close()
                throw IllegalArgumentException("Not a file: $pfd")
            }
            // The returned channel comes from an auto-closing stream, so closing that stream also
            // closes the descriptor.
            ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
        }
    }

    override fun notifyAdClicked(p0: AdObject) {
        (delegate as AdListener).onAdClicked()
    }

    override fun onAdLoaded(p0: AdObject) {
        (delegate as c3_2).a(p0)
    }

    /**
     * Finds the `ForegroundColorSpan` that covers the most characters. Spans with no start or end
     * are skipped, and on a tie the earlier span is kept. The result is null when the text is not
     * `Spanned` or has no usable span. For example, spans [0,3) and [2,10) pick the second, whose
     * width is 8.
     */
    override fun r(): Int? {
        return (delegate as Layout).takeIf { layout: Layout ->
            layout.text is Spanned
        }?.let { layout: Layout ->
            (layout.text as Spanned).getSpans(0, layout.text.length, ForegroundColorSpan::class.java).fold(Pair<Int?, Int>(null, Int.MIN_VALUE)) { colorAndSize, span ->
                val start = (layout.text as Spanned).getSpanStart(span)
                val end = (layout.text as Spanned).getSpanEnd(span)
                if ((start == -1) || (end == -1)) return@fold colorAndSize
                val size = (end - start)
                if (size > colorAndSize.second) {
                    span.foregroundColor to size
                } else {
                    colorAndSize
                }
            }
        }?.first?.let { color ->
            (color or (0xFF shl 24))
        }
    }

    /**
     * Maps the result code to its name and logs codes 6 to 8 as errors, with `p1` as the
     * throwable. Other codes are logged at debug level, and unknown codes log an empty message. In
     * every case the code is stored on the receiver.
     */
    override fun logCompressed(p0: Int, p1: Any?) {
        when (p0) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.let { resultName: String ->
            when (p0) {
                6, 7, 8 -> Log.e("ProfileInstaller", resultName, p1 as Throwable?)
                else -> Log.d("ProfileInstaller", resultName)
            }
            (delegate as ProfileInstallReceiver).resultCode = p0
        }
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns the number of characters ellipsized on the given line.
     */
    override fun H(param1: Int) = (delegate as Layout).getEllipsisCount(param1)

    /**
     * Shows the loaded bitmap in the holder's `ImageView`.
     */
    override fun onSuccess(param1: Bitmap) {
        ((delegate as ImageViewHolder).view as ImageView).setImageBitmap(param1)
    }

    fun appendHeader(param1: String, param2: String) {
        HeaderRules.addLenient(this, param1, param2)
    }

    /**
     * Copies the flat name/value list into an array, so later edits to the list do not change the
     * built `Frame`.
     */
    fun buildHeaders(): Frame {
        return Frame((delegate as ArrayList<String>).toTypedArray())
    }

    fun addHeaderChecked(param1: String, param2: String) {
        HeaderRules.checkName(param1)
        appendHeader(param1, param2)
    }

    /**
     * With null settings, returns an already-completed task and sends nothing. Otherwise the
     * returned task completes only when both submitting and sending have finished.
     */
    override fun then(param1: Any?): Task<Void?> {
        val settings = param1 as AppSettings?
        val controller = (delegate as CrashTaskHolder).controller
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        return Tasks.whenAll(
            CrashController.submitAllReports(controller),
            controller.reportManager.sendReports(null, controller.executors.common)
        )
    }

    /**
     * Forwards the mode change only when the menu view's `v` is non-null.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        (delegate as ActionMenuView).v?.onMenuModeChange(menu)
    }

    /**
     * The toolbar's own handler gets the item first. If it declines, the window callback is tried
     * with feature id 0. With no listener or no callback, the result is false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as io.sentry.cache.f_2).a as Toolbar
            val handled = if (toolbar.G.a(item)) {
                true
            } else {
                val callback = toolbar.I
                if (callback != null) {
                    ((callback as com.smaato.sdk.core.remoteconfig.global.e_2).b as WindowCallbackHolder)
                        .windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Does work only when the insets differ from those already stored on the layout. The layout
     * draws when `d()` is positive or it has a background. Each child that fits system windows and
     * has a behavior receives the insets in turn. A layout pass is then requested.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsImpl: InsetsImpl = insets.a
        return (delegate as CoordinatorLayout).let { coordinatorLayout: CoordinatorLayout ->
            if (!Objects.equals(coordinatorLayout.n, insets)) {
                coordinatorLayout.n = insets
                coordinatorLayout.o = insets.d() > 0
                coordinatorLayout.setWillNotDraw(!(coordinatorLayout.o || coordinatorLayout.getBackground() != null))
                if (!insetsImpl.isConsumed()) {
                    // Each fitting child with a behavior gets the insets; the scan stops once they are consumed
                    var current = insets
                    for (i in 0 until coordinatorLayout.childCount) {
                        val child = coordinatorLayout.getChildAt(i)
                        val viewMap = ViewCompatHelper.viewMap
                        if (child.fitsSystemWindows) {
                            @Suppress("UNCHECKED_CAST")
                            val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior
                                as CoordinatorLayout.Behavior<View>?
                            if (behavior != null) {
                                current = behavior.onApplyWindowInsets(coordinatorLayout, child, current)
                                if (current.isConsumed()) break
                            }
                        }
                    }
                }
                coordinatorLayout.requestLayout()
            }
            // Returns the incoming insets unchanged, whatever the child behaviors consumed.
            return insets
        }
    }
}
