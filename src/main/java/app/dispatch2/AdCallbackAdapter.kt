/*
 * Routes many unrelated callback interfaces to one `target` object, casting it to whatever type
 * each callback needs. The constructors pick that target: an integer variant selects a pool,
 * main-thread handler, list, map or default row cell, and the view constructor picks an insets
 * holder by API level. Each group of methods uses one target type: list updates for recycler
 * notifications, chunk sources for load results, rewarded ads for video events, network adapters
 * for initialization, and action bar holders for window insets. The only shared state is `target`,
 * and a method called with the wrong target type fails with a ClassCastException.
 */
package app.dispatch2

import actionbar.ActionBarHolder
import actionbar.WindowCallbackHolder
import adevents.AdEvent2
import ads.webview.CloseableAd
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.l0_2
import androidx.work.s_2
import banner.BannerListener
import bitmaps.BitmapLoadCallback
import coil.memory.MemoryCache
import collection.ElementList
import com.appodeal.ads.RewardedVideoCallbacks
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.utils.reflection.a_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.calnebex.zenrotro.R
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.OnMBMediaViewListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.smaato.sdk.core.remoteconfig.global.e_2
import ads.model.SettingsData
import config.DefaultConfig
import dash.ChunkSource
import dash.ChunkSourceCallback
import events.ChunkListenerList
import events.ChunkSourceHolder
import app.profile.AppCallbackHandler
import holders.ContextHolder
import images.ImageLoadListener
import images.ImageRequest
import images.ImageTarget
import util.ViewTree
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback
import io.bidmachine.d0_2
import layout.LayoutInfo
import logging.AdLog
import manifest.SegmentUrl
import mediaview.MediaViewListener
import memory.MemoryCacheEntry
import memory.MemoryCacheListener
import memory.StrongMemoryCache
import menu.MenuCallback
import menu.MenuModel
import nativead.NativeAdListener
import nativead.NativeAdView2
import app.component.ItemNode
import org.json.JSONException
import org.json.JSONObject
import app.packs.ui.RecyclerAdapter
import player.MediaViewController
import ads.vast2.ViewPool
import ads.RewardedAd2
import rows.RowCell
import services.AppServices
import session.SessionIds
import settings.SettingsFactory
import settings.SettingsTransform
import settings.SettingsV3JsonTransform
import source.LoadEventInfo
import media.stream.AdStreamHelper
import zenrotro.tasks.CachedResult
import zenrotro.tasks.WorkInput
import zenrotro.tasks.WorkLock
import upstream.ChunkEventListener
import upstream.LoadErrorAction
import upstream.LoadableChunk
import upstream.MediaChunk
import utils.BitmapUtils
import viewcompat.InsetsHolder
import viewcompat.InsetsListener
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsReader
import widget.ViewUtilsApi29
import widget.ViewUtilsHelper
import java.io.IOException
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// Marker for an unset time value.
private const val TIME_UNSET = -9223372036854775807L

/**
 * Strategy target adapter.
 */
class AdCallbackAdapter(@JvmField var target: Any? = null) : ChunkEventListener,
    ChunkSourceCallback,
    OnMBMediaViewListener,
    MediaViewListener,
    ImageLoadListener,
    BitmapLoadCallback,
    MemoryCacheListener,
    RewardedVideoCallbacks,
    InsetsListener,
    MenuCallback,
    l0_2,
    OnSuccessListener<Any?>,
    NetworkInitializationCallback, NativeAdListener, BannerListener {

    /**
     * Maps the variant to the target: 9 gives a ViewPool(10), 23 a Handler on the main looper
     * (which post2 needs), 25 an ElementList backed by 16 null slots (used by updateChildren,
     * collectVisible and removeEmptyChildren), 29 a ConcurrentHashMap, and any other value
     * RowCell.create(DefaultConfig.DEFAULT).
     */
    constructor(variant: Int) : this(
        when (variant) {
            9 -> ViewPool(10)
            23 -> Handler(Looper.getMainLooper())
            25 -> ElementList<ItemNode>(arrayOfNulls<ItemNode>(16))
            29 -> ConcurrentHashMap<Any, Any>()
            else -> RowCell.create(DefaultConfig.DEFAULT)
        }
    )

    /**
     * On API 30 and above the target is an InsetsHolder whose mView is set to the same view; below
     * that it is e_2(view, 6).
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30)
            InsetsHolder(view, 6).apply { mView = view }
        else e_2(view, 6)
    )

    fun post2(runnable: Runnable) {
        // Needs a Handler target; with variant 23 that handler is bound to the main looper, so the
        // runnable runs on the main thread.
        val host = target as Handler
        host.post(runnable)
    }

    /**
     * Reports no feature as supported, whatever name is passed.
     */
    fun isSupported(featureName: String): Boolean {
        return false
    }

    fun onLoadStarted(newSource: ChunkListenerList) {

    }

    fun onSourceDetached(source: ChunkListenerList) {

    }

    override fun get(): Any {
        // Needs a ContextHolder target, and builds a new object on every call from its context
        // plus fresh AdStreamHelper(2) and AppCallbackHandler(2) instances; nothing is cached
        // between calls.
        val context = (target as ContextHolder).context
        return n0_2(
            context,
            AdStreamHelper(2),
            AppCallbackHandler(2),
            4
        )
    }

    fun getSource(): ChunkSourceHolder {
        return target as ChunkSourceHolder
    }

    @Throws(JSONException::class)
    fun parseSettings(
        json: JSONObject,
    ): SettingsTransform {
        // getInt throws JSONException when the key is missing or not a number, so no transform is
        // chosen in that case; for example {"settings_version": 3} selects the version 3
        // transform, while 2 logs and falls back.
        val settingsVersion = json.getInt("settings_version")
        // Only version 3 maps to SettingsV3JsonTransform. Any other version is logged and falls back to
        // a_2(20), so an unknown version still gives a result.
        val transform: SettingsFactory = when (settingsVersion) {
            3 -> SettingsV3JsonTransform()
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.",
                    null
                )
                a_2(20)
            }
        }

        // The target must be SettingsData; it and the same JSON object are handed to whichever
        // transform was chosen above.
        return transform.buildFromJson(target as SettingsData, json)
    }

    fun version(): Int {
        return 1
    }

    fun getLayoutInfo(): LayoutInfo? {
        return null
    }

    fun getSessionId(): UUID {
        // Returns the same shared DEFAULT id on every call instead of generating a new one.
        return SessionIds.DEFAULT
    }

    fun getCachedResult(): CachedResult? {
        val work = target as s_2
        val lock = work.d as WorkLock
        // The call to h and the lookup both run while holding the lock, so other code that
        // synchronizes on the same lock cannot run between them.
        val result = synchronized(lock) {
            work.h(true)
            lock.find((work.b as WorkInput).id)
        }
        // A null lookup result gives null; otherwise the result is wrapped in a new CachedResult.
        if (result != null) {
            return CachedResult(result)
        }
        return null
    }

    fun updateChildren() {
        val children = target as ElementList<ItemNode>
        var index = 0
        // Size is read again on each pass because removal shrinks the list, and index only
        // advances when a child is kept, since removeAt shifts the next child into the current
        // slot. For example [A inactive, B active]: A is removed and released, B moves to 0 and is
        // updated at index 0, then index becomes 1 and the loop ends.
        while (index < children.size) {
            val child = children.items[index] as ItemNode
            if (!child.state.active) {
                children.removeAt(index)
                // The child is released only after it has left the list.
                child.release()
            }
            else {
                child.update()
                index++
            }
        }
    }

    fun collectVisible(
        list: LinkedHashMap<*, *>,
        coordinates: LayoutCoordinates,
        region: ViewTree,
        clipEligible: Boolean,
    ): Boolean {
        val boundsNodes = target as ElementList<ItemNode>
        val numChildren = boundsNodes.size
        var result = false

        // The do-while would read slot 0 even on an empty list, so this guard makes an empty list
        // return false without touching items.
        if (numChildren > 0) {
            val children = boundsNodes.items
            var i = 0
            do {
                // The child call comes before `|| result`, so every child is visited even after
                // one has returned true; for children returning [true, false] both are called and
                // the result is true.
                if ((children[i] as ItemNode).collectVisibleNodes(
                        list,
                        coordinates,
                        region,
                        clipEligible
                    ) || result
                ) {
                    result = true
                }
            } while (++i < numChildren)
        }

        return result
    }

    fun removeEmptyChildren(region: ViewTree) {
        val boundsNodes = target as ElementList<ItemNode>
        // Walks from the end, so removing a node shifts only nodes already visited and no index is
        // skipped.
        for (i in boundsNodes.size - 1 downTo 0) {
            val node = boundsNodes.items[i] as ItemNode
            if (node.children.size == 0) {
                boundsNodes.removeAt(i)
            }
        }
    }

    override fun reset() {
    }

    override fun onStateChanged(state: Int) {
    }

    //Recycler View adapter
    override fun a(i: Int, count: Int) {
        // List positions reach the adapter shifted by one, so list position 0 is adapter position
        // 1; inserting 3 items at 4 notifies adapter positions 5 to 7.
        val adapter = target as RecyclerAdapter
        adapter.notifyItemRangeInserted(i + 1, count)
    }

    override fun f(i: Int, count: Int) {
        val adapter = target as RecyclerAdapter
        // Uses the same one-position shift as insertion, and passes no payload.
        adapter.notifyItemRangeChanged(i + 1, count,null)
    }

    override fun c(i: Int, count: Int) {
        val adapter = target as RecyclerAdapter
        // Removal uses the same one-position shift.
        adapter.notifyItemRangeRemoved(i + 1, count)
    }

    override fun k(i: Int, j: Int) {
        val adapter = target as RecyclerAdapter
        // Both the source and the destination are shifted by one, so moving 0 to 2 notifies a move
        // from 1 to 3.
        adapter.notifyItemMoved(i + 1, j + 1)
    }

    //Loadable chunk
    override fun onLoadCanceled(
        loadable: MediaChunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        // Only the load duration reaches the source; the elapsed time and the released flag are
        // not used.
        val source = target as ChunkSource
        val chunk = loadable as LoadableChunk
        source.onLoadCanceled(chunk, loadDurationMs)
    }

    override fun onLoadCompleted(
        loadable: MediaChunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
    ) {
        val source = target as ChunkSource
        val chunk = loadable as LoadableChunk
        // Reports completion with the chunk's data type and fixed values for the remaining fields,
        // with TIME_UNSET for both media times.
        val loadEventInfo = LoadEventInfo(loadDurationMs)
        source.eventDispatcher.loadCompleted(
            loadEventInfo,
            chunk.dataType,
            -1,
            null,
            0,
            null,
            TIME_UNSET,
            TIME_UNSET
        )
        // The offset is the chunk's Long result minus local elapsed realtime; a result of
        // 1_000_500 at elapsed 500 gives 1_000_000. It is stored before processManifest runs, so
        // the manifest is processed with this load's offset already set; a result that is not a
        // Long throws here.
        source.elapsedRealtimeOffsetMs = (chunk.result as Long) - elapsedRealtimeMs
        source.processManifest(true)
    }

    override fun onLoadError(
        loadable: MediaChunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int,
    ): LoadErrorAction {
        val source = target as ChunkSource
        val chunk = loadable as LoadableChunk
        // The error is reported to the dispatcher first and then handed to onTimestampError.
        source.eventDispatcher.loadError(
            LoadEventInfo(loadDurationMs),
            chunk.dataType,
            error,
            true
        )
        source.onTimestampError(error)

        // NO_RETRY is returned whatever errorCount is, so the loader does not try this chunk
        // again.
        return LoadErrorAction.NO_RETRY
    }

    override fun getType(): Type {
        // Needs a target that is itself a Type.
        return target as Type
    }

    //Rewarded interface
    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        // Each rewarded callback needs a RewardedAd2 target, logs, and records a numeric code with
        // the placement: 19 loaded, 20 failed to load, 21 finished, 22 clicked, 23 show failed, 24
        // closed.
        val object1 = target as RewardedAd2
        Log.i("AppodealAds_Rewarded", object1.placement + " video loaded")
        AppServices.analytics().logPlacement(
            19,
            object1.placement
        )
        // Reports a successful load to loadCallback before any waiting show request is resumed.
        object1.loadCallback?.invoke(true)
        // A request made by showAd while nothing was cached waits in showCallback for the load.
        object1.showCallback?.invoke(true)
    }

    override fun onRewardedVideoFailedToLoad() {
        val object1 = target as RewardedAd2
        Log.w("AppodealAds_Rewarded", object1.placement + " failed to load")
        AppServices.analytics().logPlacement(
            20,
            object1.placement
        )
        // Only loadCallback hears of the failure; showCallback is not invoked here.
        object1.loadCallback?.invoke(false)
    }

    override fun onRewardedVideoShowFailed() {
        val object1 = target as RewardedAd2
        Log.w("AppodealAds_Rewarded", object1.placement + " show failed")
        AppServices.analytics().logPlacement(
            23,
            object1.placement
        )
        // The show result goes through showCallback only from this callback (false) and from
        // onRewardedVideoFinished (true). Closing does not invoke it; a load hands a waiting
        // request on.
        object1.showCallback?.invoke(false)
    }

    override fun onRewardedVideoShown() {
    }

    override fun onRewardedVideoFinished(
        amount: Double,
        currency: String
    ) {
        val object1 = target as RewardedAd2
        Log.i("AppodealAds_Rewarded", object1.placement + " video finished")

        AppServices.analytics().logPlacement(
            21,
            object1.placement
        )

        // A finished video is reported as a successful show; amount and currency are not used.
        object1.showCallback?.invoke(true)
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        val object1 = target as RewardedAd2
        // The finished flag only chooses the log message; both paths record code 24 and no
        // callback is invoked.
        if (finished)
            Log.i("AppodealAds_Rewarded", object1.placement + " video is finished and closed")
        else
            Log.i("AppodealAds_Rewarded", object1.placement + " video not finished and closed")

        AppServices.analytics().logPlacement(
            24,
            object1.placement
        )
    }

    override fun onRewardedVideoExpired() {
    }

    override fun onRewardedVideoClicked() {
        val object1 = target as RewardedAd2
        Log.i("AppodealAds_Rewarded", object1.placement + " clicked")
        AppServices.analytics().logPlacement(
            22,
            object1.placement
        )
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val c = target as StrongMemoryCache
        // The entry is stored with its size from BitmapUtils.allocationSize, so the cache is
        // charged by the bitmap's allocation rather than by a count.
        c.put(key, bitmap, extras, BitmapUtils.allocationSize(bitmap))
    }

    override fun getEntry(key: MemoryCache.Key): MemoryCacheEntry? {
        return null
    }

    override fun onChunkLoadStarted(
        mediaChunk: MediaChunk,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        retryCount: Int
    ) {
    }

    //Image Loader
    override fun createRequest(imageTarget: ImageTarget): Any {
        // The request is built first so that the subscriber wrapping it, e_2(request, 18), refers
        // to the same request that is returned.
        val request = ImageRequest(imageTarget)
        imageTarget.subscribe(e_2(request, 18))
        return request
    }

    override fun onVideoLoaded(view: NativeAdView2, videoUrl: Uri?) {
        AdLog.debug("MediaView video is loaded")
        (target as MediaViewController).run {
            // A null videoUrl is stored as it is, and playback starts anyway.
            videoState.uri = videoUrl
            startPlayback()
        }
    }

    override fun onVideoLoadFailed(view: NativeAdView2) {
        AdLog.debug("MediaView video is not loaded")
        (target as MediaViewController).run {
            // State is set to 1 and loaded cleared, so the controller no longer counts the video
            // as loaded.
            setState(1)
            loaded = false
        }
    }

    /**
     * Starts when successfully initialized
     */
    override fun onSuccess() {
        (target as NetworkAdapter)?.apply {
            // Both flags are set before any callback runs, so a callback reading them sees the
            // adapter as initialized and no longer initializing.
            isInitialized.set(true)
            isInitializing.set(false)
            val iterator: Iterator<InternalNetworkInitializationCallback> =
                initializeCallbackSet.iterator()
            while (iterator.hasNext()) {
                iterator.next().onSuccess(this)
            }
            // Clearing after the loop notifies each waiting callback once for this result, and
            // later registrations start from an empty set.
            initializeCallbackSet.clear()
        }
    }

    /**
     * Starts when failed to initialize
     */
    override fun onFail(message: String?) {
        (target as NetworkAdapter)?.apply {
            // On failure both flags end false, and the message, which may be null, reaches every
            // waiting callback before the set is cleared.
            isInitialized.set(false)
            isInitializing.set(false)
            val iterator: Iterator<InternalNetworkInitializationCallback> =
                initializeCallbackSet.iterator()
            while (iterator.hasNext()) {
                iterator.next().onFail(this, message)
            }
            initializeCallbackSet.clear()
        }
    }

    override fun onEnterFullscreen() {}

    override fun onExitFullscreen() {}

    override fun onStartRedirection(campaign: Campaign?, url: String?) {}

    /**
     * A click is reported to the native callback only once a redirection finishes, not when it
     * starts or fails.
     */
    override fun onFinishRedirection(campaign: Campaign, url: String?) {
        (target as UnifiedNativeCallback).onAdClicked()
    }

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {}

    override fun onSuccess(result: Any?) {
        // Only an id whose scope is 2 is stored on the target; ids with any other scope are
        // ignored.
        if ((result as AppSetIdInfo).getScope() == 2) {
            (this.target as d0_2).b = result.getId()
        }
    }

    override fun onVideoStart() {}

    override fun onVideoAdClicked(campaign: Campaign?) {}

    override fun onMenuModeChange(menu: MenuModel) {
        val holder = target as WindowCallbackHolder
        val cb = holder.mCallback
        // With the overflow menu already showing, the panel is closed; otherwise it is opened only
        // when onPreparePanel accepts the menu.
        if (holder.decorToolbar.toolbar.isOverflowMenuShowing) {
            cb.onPanelClosed(108, menu)
        } else if (cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            cb.onMenuOpened(108, menu)
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    override fun onCloseClick() {
        (target as CloseableAd).apply {
            // One event object goes to both listeners, and onClose follows after it, so listeners
            // get the close reason before the close; a null listener is skipped.
            val event = AdEvent2(5, "Close button clicked")
            eventListener?.onEvent(event)
            closeListener?.onAdEvent(event)
            closeListener?.onClose()
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // The original top inset is kept so that new insets are built at the end only if the top
        // value changes.
        val topInset = insets.systemWindowInsetTop

        val bar = target as ActionBarHolder
        val context = bar.context
        var windowInsets = insets
        var newTopInset = insets.systemWindowInsetTop
        var showStatusGuard = false
        val decorOffset = bar.anchorView
        // Only an anchor with margin layout params is adjusted; otherwise the insets pass on
        // unchanged apart from the guard's visibility.
        if (decorOffset != null && decorOffset.layoutParams is ViewGroup.MarginLayoutParams) {
            val decorOffsetLp = decorOffset.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = false
            // While the anchor is shown, its margins follow the fitted system insets; when it is
            // hidden, only a nonzero top margin is reset to zero.
            if (decorOffset.isShown) {
                if (bar.insetRect == null) {
                    // Lazy init the temp rects
                    bar.insetRect = Rect()
                    bar.tempRect = Rect()
                }

                // Now we can get the content inset and the temp rect
                val baseContentInsets = bar.insetRect!!
                val contentInsets = bar.tempRect!!
                // The indexed set fills the base rect with the left, top, right and bottom system
                // insets before they are fitted to the content parent.
                baseContentInsets[insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight] =
                    insets.systemWindowInsetBottom

                // Now let's see if we need to apply any insets to the action bar's content view
                // (if we need to pad the top of the content area)
                val contentParent = bar.contentParent
                // API 29 and above calls the fitting method directly; older versions reach it by
                // reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtilsApi29.computeFitSystemWindows(
                        contentParent,
                        baseContentInsets, contentInsets
                    )
                } else {
                    // Look up the hidden method once and cache it
                    if (!ViewUtilsHelper.methodLookedUp) {
                        // The flag is set before the lookup, so a failed lookup is not tried
                        // again; the method then stays null and fitting is skipped.
                        ViewUtilsHelper.methodLookedUp = true
                        try {
                            ViewUtilsHelper.computeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            if (!ViewUtilsHelper.computeFitSystemWindowsMethod!!.isAccessible) {
                                ViewUtilsHelper.computeFitSystemWindowsMethod!!.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = ViewUtilsHelper.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(contentParent, baseContentInsets, contentInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val decorInsets: Int =
                    baseContentInsets.top

                // Now we know the inset that we *need* to add, we need to check whether the
                // action bar is already inset
                val newLeftMargin: Int =
                    baseContentInsets.left
                val newRightMargin: Int =
                    baseContentInsets.right
                // The guard's side margins come from the root insets, or 0 on both sides when the
                // content parent has none.
                val rootInsets = WindowInsetsReader.getRootWindowInsets(bar.contentParent)
                val currentLeftMargin = if (rootInsets == null) 0 else rootInsets.b()
                val currentRightMargin = if (rootInsets == null) 0 else rootInsets.c()

                // Update margins if they don't match
                if (decorOffsetLp.topMargin != decorInsets ||
                    decorOffsetLp.leftMargin != newLeftMargin ||
                    decorOffsetLp.rightMargin != newRightMargin
                ) {
                    marginsChanged = true
                    decorOffsetLp.topMargin = decorInsets
                    decorOffsetLp.leftMargin = newLeftMargin
                    decorOffsetLp.rightMargin = newRightMargin
                }
                // The guard view is created once, the first time the fitted top is positive: it
                // starts GONE, is as tall as the anchor's top margin, and is added as the last
                // child of the content parent.
                if (decorInsets > 0 && bar.overlayView == null) {
                    bar.overlayView = View(context)
                    bar.overlayView!!.visibility = View.GONE
                    val lp = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        decorOffsetLp.topMargin,
                        Gravity.LEFT or Gravity.TOP
                    )
                    lp.leftMargin = currentLeftMargin
                    lp.rightMargin = currentRightMargin
                    bar.contentParent.addView(bar.overlayView, -1, lp)
                } else if (bar.overlayView != null) {
                    val lp = bar.overlayView!!.layoutParams as ViewGroup.MarginLayoutParams
                    val heightMatches = lp.height == decorOffsetLp.topMargin
                    val leftMatches = lp.leftMargin == currentLeftMargin
                    val rightMatches = lp.rightMargin == currentRightMargin
                    // An existing guard is given new params only when its height or a side margin
                    // differs.
                    if (!heightMatches || !leftMatches || !rightMatches) {
                        lp.height = decorOffsetLp.topMargin
                        lp.leftMargin = currentLeftMargin
                        lp.rightMargin = currentRightMargin
                        bar.overlayView!!.layoutParams = lp
                    }
                }
                showStatusGuard = bar.overlayView != null
                // The background color is chosen only while the guard is not yet visible, just
                // before it is shown.
                if (showStatusGuard && bar.overlayView!!.visibility != View.VISIBLE) {
                    val statusGuard = bar.overlayView!!
                    // Pick the guard color matching a light or dark status bar
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            context.getColor(R.color.abc_decor_view_status_guard_light)
                        else
                            context.getColor(R.color.abc_decor_view_status_guard)
                    )
                }
                // When the guard is present and overlay action mode is off, the top inset is
                // consumed so that nothing below pads for it again.
                if (!bar.overlayActionMode && showStatusGuard) {
                    newTopInset = 0
                }
            } else if (decorOffsetLp.topMargin != 0) {
                decorOffsetLp.topMargin = 0
                marginsChanged = true
            }
            if (marginsChanged) {
                // Params are reassigned only when something changed, since setting layout params
                // requests a new layout.
                decorOffset.layoutParams = decorOffsetLp
            }
        }
        if (bar.overlayView != null) {
            // Visibility is applied even when the anchor was not adjusted, so a guard left from an
            // earlier pass is hidden when not needed.
            bar.overlayView!!.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        // For example a top of 63 with the guard shown gives newTopInset 0, so new insets with top
        // 0 and the other three sides unchanged are passed on.
        if (topInset != newTopInset) {
            // If the inset values have changed, we need to create a new WindowInsets
            // with the updated insets
            windowInsets = insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft, newTopInset,
                insets.systemWindowInsetRight, insets.systemWindowInsetBottom
            )
        }
        return ViewCompatHelper.onApplyWindowInsets(v, windowInsets)
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * With the methods below this describes a single segment that spans the whole period: the
     * count is 1, the first and every looked-up number is 0, its time is 0, its duration equals
     * the period and the next available time is unset.
     */
    override fun getAvailableSegmentCount(
        periodDurationUs: Long,
        nowUnixTimeUs: Long,
    ): Long {
        return 1
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun getFirstAvailableSegmentNum(
        periodDurationUs: Long,
        nowUnixTimeUs: Long,
    ): Long {
        return 0
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    override fun getNextSegmentAvailableTimeUs(
        periodDurationUs: Long,
        nowUnixTimeUs: Long,
    ): Long {
        return TIME_UNSET
    }

    override fun getSegmentCount(periodDurationUs: Long): Long {
        return 1
    }

    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0
    }

    override fun getSegmentUrl(segmentNum: Long): SegmentUrl {
        // Every segment number gives the same URL, the target itself.
        return target as SegmentUrl
    }

    override fun getTimeUs(segmentNum: Long): Long {
        return 0
    }
}
