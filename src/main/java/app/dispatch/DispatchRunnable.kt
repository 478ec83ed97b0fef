/*
 * Runs one of many small deferred tasks from a single Runnable class. The taskId fixed at
 * construction picks the branch of run(), and target holds the object that branch casts and works
 * on. The two secondary constructors fix the id themselves: a z1_2 is held through a WeakReference
 * under id 21, and a ValueHolder is stored under id 11. Branches 9 and 13 post this same instance
 * again to keep a frame loop going. Branches 3 and 18 remove this exact instance from an
 * ActionList, so callers must keep and pass the same object they registered.
 */
package app.dispatch

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import viewcompat.ViewCompatHelper

import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.my.tracker.obfuscated.d4_2
import com.smaato.sdk.core.remoteconfig.global.e_2
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.PackContext

import ads.vast.ControlsHolder
import ads.vast2.AdSegmentHolder
import app.concurrent.TaskRunner
import appbar.WindowCallbackHolder
import autoscroll.AutoScroller
import callbacks.CallbackOwner
import controls.ControlsOverlay
import controls.ProgressTicker
import controls.RefreshTask
import errors.RequestErrors
import holders.ValueHolder
import io.bidmachine.AdRequest
import io.bidmachine.TrackEventType
import io.bidmachine.nativead.view.VideoPlayerActivity
import io.bidmachine.s1_2
import io.bidmachine.y1_2
import io.bidmachine.z1_2
import listeners.ActionList
import menus.DispatchingMenu
import nativeads.NativeAdObject
import packs.PackContexts
import player.ContentHost
import player.ContentLoader
import player.PlayerView
import refresh.UpdateScheduler
import util.AdLog
import util.TaskQueue

import java.lang.ref.WeakReference

class DispatchRunnable : Runnable {

    /**
     * Object the selected branch casts; its required type depends on taskId, so a mismatched pair
     * fails with ClassCastException when run() executes.
     */
    val target: Any
    /**
     * Ids 0 to 28 have their own branches; any other value falls through to the branch that clears
     * the keep-screen-on flag.
     */
    val taskId: Int

    constructor(target: Any, id: Int) {
        this.target = target
        this.taskId = id
    }

    /**
     * The manager is held only weakly, so if it is collected before run() executes, branch 21 does
     * nothing.
     */
    constructor(manager: z1_2) : this(WeakReference<z1_2>(manager), 21)
    /**
     * Only the holder is stored; when run, id 11 calls c() on the holder's current value.
     */
    constructor(owner: CallbackOwner, holder: ValueHolder<*>) : this(holder, 11)

    override fun run() {
        when (taskId) {
            0 -> (target as on.i).onLoaderReleased()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = target as MutableLiveData<Any?>
                // The posted value is kept inside LiveData, out of reach of its public API: setting
                // the current value again hands it to the observers on this thread.
                liveData.value = liveData.value
            }
            2 -> {
                val pager = target as ViewPager
                // The pager lays its pages out again on the next layout pass.
                pager.requestLayout()
            }
            3 -> {
                val button = target as PackViewButton
                // The button must have a pack, because !! throws otherwise. This exact instance is
                // removed from the pack downloader's actions, and postInvalidate then schedules a
                // redraw, which may be requested from outside the UI thread.
                val pack = button.pack!!
                (pack.downloader.actions as ActionList).remove(this)
                button.postInvalidate()
            }
            4 -> {
                val mediaView = target as MediaView
                // The media view is rebuilt in this order: children are removed, the old component
                // API is dropped, a new media view API is created, attached and only then
                // initialized with the original constructor params and the view itself.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                    .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            5 -> {
                val loader = ((target as TaskRunner).host as ContentHost).contentLoader as ContentLoader
                val url = loader.url
                // TextUtils.isEmpty is true for both null and "", so the load is skipped for a
                // missing URL as well as for a loader that is already destroyed.
                if (!loader.destroyed.get() && !TextUtils.isEmpty(url)) {
                    loader.load(url, d4_2(loader, 10))
                }
            }
            6 -> {
                val holder = target as AdSegmentHolder
                val views = holder.payload as Array<View>
                // views without a size yet are counted once they are about to be drawn
                for (view in views) {
                    // A view waits for pre-draw only when both dimensions are zero or less; one
                    // positive side is enough for it to be counted now.
                    if (view.height <= 0 && view.width <= 0) {
                        view.viewTreeObserver
                            .addOnPreDrawListener(com.smaato.sdk.core.mvvm.view.b_2(view, 1, this))
                    } else if (--holder.state == 0) {
                        val onReady = holder.listeners as Runnable?
                        if (onReady != null) {
                            onReady.run()
                            holder.listeners = null
                        }
                    }
                }
            }
            7 -> {
                val trace = target as AppStartTrace
                // Field j receives a new Timer only while field i is still null; otherwise nothing
                // changes.
                if (trace.i == null) {
                    trace.j = Timer()
                }
            }
            8 -> {
                val overlay = target as ControlsOverlay
                // The flag drops to false at once, before the fade starts, so readers see the
                // overlay as hidden during the 400 ms animation. The fade runs only when both the
                // view and the content exist, and withLayer uses a hardware layer for its
                // duration.
                overlay.visible = false
                val view = overlay.view
                if (view != null && overlay.content != null) {
                    view.animate().alpha(0.0f).setDuration(400L).setListener(overlay.hideListener).withLayer()
                }
            }
            9 -> {
                // advances the progress every 16 ms while the player view is shown
                val ticker = target as ProgressTicker
                val callback = ticker.callback as e_2
                var position = ticker.position
                val view: View = ticker.playerView as PlayerView
                if (view.isShown) {
                    // The position is clamped to the duration, and seconds truncate through
                    // integer division. For example, with a duration of 10000 and a position of
                    // 4992, the position becomes 5008, the percent is 50.08, the elapsed value is
                    // 5 s and the total is 10 s. While the view is hidden the position stays put,
                    // but the tick keeps being posted.
                    position = Math.min(ticker.duration, position + 16L)
                    ticker.position = position
                    val duration = ticker.duration
                    val percent = position * 100.0f / duration
                    val totalSeconds = (duration / 1000L).toInt()
                    val elapsedSeconds = (position / 1000L).toInt()
                    val controls = (callback.b as PlayerView).controls
                    if (controls != null) {
                        controls.updateProgress(percent, elapsedSeconds, totalSeconds)
                    }
                }
                // Completion is checked even while the view is hidden. onPlaybackFinished runs
                // only if playback is not released, the player is skippable and skipDelay is
                // positive. After completion nothing is posted again, so the loop ends.
                if (position >= ticker.duration) {
                    val player = callback.b as PlayerView
                    val controls = player.controls
                    if (controls != null) {
                        controls.onProgressComplete()
                    }
                    if (!player.playback.released.get() && player.skippable && player.skipDelay > 0.0f) {
                        player.onPlaybackFinished()
                    }
                } else {
                    view.postDelayed(this, 16L)
                }
            }
            10 -> {
                val task = target as RefreshTask
                // pending is cleared only after refresh() returns, so the task still reads as
                // pending while refresh runs.
                task.refresh()
                task.pending = false
            }
            11 -> ((target as ValueHolder<*>).value as s1_2).c()
            12 -> (target as NativeAdObject).dismissLoadingDialog()
            13 -> {
                // one step of the auto-scroll animation
                val autoScroller = target as AutoScroller
                val targetView = autoScroller.targetView
                val scroller = autoScroller.scroller
                // When animating is false, nothing is posted again and the frame loop stops.
                if (autoScroller.animating) {
                    // A reset restarts timing from now. A stopTime of -1 keeps the stop test
                    // below, which needs stopTime > 0, from firing.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1L
                        scroller.deltaTime = now
                        scroller.stopValue = 0.5f
                    }
                    // && binds tighter than ||, so the animation stops either once the ramp-down
                    // after a requested stop has elapsed or as soon as shouldAnimate() returns
                    // false.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false
                    } else {
                        // Sends one synthetic ACTION_CANCEL (action 3) event at 0,0 to the target
                        // view, then recycles it.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(event)
                            event.recycle()
                        }
                        // A deltaTime of 0 means timing was never started; the reset above always
                        // sets it to the current time.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - scroller.deltaTime
                        scroller.deltaTime = currentAnimationTimeMillis
                        // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // For example, 16 ms elapsed at v = 0.5 with a velocity of 2 gives 32, and
                        // toInt truncates toward zero.
                        val deltaY = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY).toInt()
                        autoScroller.listView.scrollListBy(deltaY)
                        val animatorMap = ViewCompatHelper.animatorMap
                        // This instance is posted for the next animation frame, which repeats the
                        // step.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            14 -> {
                val holder = target as ControlsHolder
                holder.render(holder.state)
            }
            15 -> {
                val holder = target as WindowCallbackHolder
                val windowCallback = holder.windowCallback
                // Change dispatching is paused while the menu is cleared and rebuilt, and the
                // finally block resumes it even if a callback throws. onPreparePanel runs only if
                // onCreatePanelMenu returned true, and either returning false leaves the menu
                // empty.
                val menu = holder.obtainMenu()
                val dispatchingMenu: DispatchingMenu? = if (menu is DispatchingMenu) menu else null
                if (dispatchingMenu != null) {
                    dispatchingMenu.stopDispatchingChanges()
                }
                try {
                    menu.clear()
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    if (dispatchingMenu != null) {
                        dispatchingMenu.startDispatchingChanges()
                    }
                }
            }
            16 -> {
                val scheduler = target as UpdateScheduler
                // updatePosted is already false while update() runs.
                scheduler.updatePosted = false
                scheduler.update()
            }
            17 -> {
                val request = target as com.appodeal.ads.i
                // The drawable is set only when the weakly held view is still alive and the
                // drawable is non-null. The return skips the log line in that case.
                val view = (request.d as WeakReference<*>).get() as ImageView?
                if (view != null) {
                    val drawable = request.f as BitmapDrawable?
                    if (drawable != null) {
                        view.setImageDrawable(drawable)
                        return
                    }
                }
                AdLog.log("Target ImageView or Bitmap is invalid")
            }
            18 -> {
                // As in id 3, this exact instance is removed from the downloader's actions before
                // the context is refreshed.
                val packContext = target as PackContext
                (packContext.downloader.actions as ActionList).remove(this)
                PackContexts.refresh(packContext)
            }
            19 -> {
                val registry = io.bidmachine.AdCache.getInstance()
                val request = target as AdRequest<*, *>
                // A found response completes the request as a success. With none, the request is
                // failed with RequestErrors.failed and then cancelled.
                val response = registry.takeBestAd(request.adRequestParameters)
                if (response != null) {
                    request.processApiRequestSuccess(response)
                } else {
                    request.processApiRequestFail(RequestErrors.failed, false)
                    request.cancel()
                }
            }
            20 -> {
                try {
                    // Any Throwable from onDestroy is logged rather than propagated. Field u is
                    // set to null afterwards in both cases.
                    val destroyable = (target as io.bidmachine.n_2).u
                    if (destroyable != null) {
                        destroyable.onDestroy()
                    }
                } catch (e: Throwable) {
                    AdLog.logError(e)
                }
                (target as io.bidmachine.n_2).u = null
            }
            21 -> {
                // Nothing happens if the manager has already been collected. Otherwise the
                // InitLoading event starts before y1_2 is queued.
                val manager = (target as WeakReference<*>).get() as z1_2?
                if (manager != null) {
                    manager.c.eventStart(TrackEventType.InitLoading, null)
                    TaskQueue.submit(y1_2(manager))
                }
            }
            // Ids 22 to 27 all make the same invoke() call on their target.
            22 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            23 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            24 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            25 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            26 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            27 -> (target as io.sentry.android.replay.capture.b_2).invoke()
            28 -> {
                val processor = target as io.sentry.logger.b_2
                // keeps processing while 100 or more entries are queued
                do {
                    processor.a()
                } while (processor.c.size >= 100)
                // use closes the obtained resource even if b(false) throws. b(false) runs only
                // when entries remain after the loop.
                io.sentry.logger.b_2.g.a().use {
                    if (!processor.c.isEmpty()) {
                        processor.b(false)
                    }
                }
            }
            else -> try {
                (target as VideoPlayerActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (ignore: Exception) {
                // Any Exception is logged and swallowed, including a ClassCastException from the
                // cast, because the cast sits inside the try.
                AdLog.logError(ignore)
            }
        }
    }

}
