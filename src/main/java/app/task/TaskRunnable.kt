/*
 * Bundles many small deferred jobs into one Runnable. The constructor stores a target object and
 * an integer type, and run() casts the target to the class that type expects before doing that
 * job. The jobs are unrelated: ad-network callbacks, relaunching an activity, stepping spring
 * animations by one frame, delivering a request result, routing pack screens, showing a banner,
 * loading emoji font metadata and releasing a video surface. Only the two fields are stored here;
 * each job reads and writes state on its own target. Any type with no listed case falls through to
 * the video-surface release, so a target that does not match its type makes the cast throw
 * ClassCastException.
 */
package app.task

import admob.AdMobBannerAd
import admob.AdMobUtils
import ads.waterfall.AdResponseInfo
import ads.waterfall.LoadCallback
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import animation.AnimationTask
import animation.DurationScaleListener
import animation.PhysicsAnimation
import animation.RunnableFrameCallback
import com.facebook.appevents.j_2
import com.facebook.internal.y_2
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.ResponseInfo
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.renlarix.sdk.omid.viewtree.ViewTreeInspector
import com.moloco.sdk.internal.publisher.e0_2
import com.my.target.a3_2
import com.my.target.bc_2
import com.my.target.d9_2
import com.my.target.e3_2
import com.my.target.g5_2
import com.my.target.j3_2
import com.my.target.m0_2
import com.my.target.u9
import com.my.target.yb_2
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.AvailablePacksLoader
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.activities.SearchPacksCollector
import compat.ActivityLifecycleWrapper
import compat.HeaderEntry
import app.concurrent.TaskRunner
import emoji.FontMetadataLoader
import fonts.FontEntry
import app.ads.gam.AdUtils
import app.ads.gam.GamBannerAd
import io.bidmachine.f2_2
import io.bidmachine.h1_2
import io.bidmachine.protobuf.Waterfall
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import metadata.EmojiMetadata
import metadata.MetadataReader
import request.RequestHandle
import request.RequestTask
import scheduling.BackgroundContext
import services.AppServices as AppComponents
import transition.SeekEndListener
import transition.TransitionEvents
import typeface.TypefaceHelper
import video.VideoSurfaceHolder
import waterfall.AdPriceInfo
import waterfall.LoadListener
import waterfall.WaterfallStep

// Runs one of several small tasks on [target], selected by [type]
class TaskRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            // runCatching catches and discards any exception thrown while notifying the step, so
            // it never escapes run().
            1 -> runCatching {
                (target as WaterfallStep).notifySuccessfulLoad()
            }
            2 -> {
                val activity : Activity = target as Activity
                // A finishing activity is left alone, so a screen that is already closing is not
                // rebuilt.
                if (activity.isFinishing) return
                val mainHandler : Handler? = HeaderEntry.mainHandler
                val relaunchMethod : Method? = HeaderEntry.relaunchMethod
                // From API 28 on, only the plain recreate() is used and no reflection is involved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activity.recreate()
                }
                else {
                    val isOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                    // On 26/27 the activity is relaunched through the activity thread; elsewhere it is recreated normally
                    if ((!isOreo || null != relaunchMethod) && (null != HeaderEntry.stopActivityMethod || null != HeaderEntry.stopActivityFallbackMethod)) {
                        try {
                            // The token and the activity thread are read through reflected fields.
                            // A null value from either one, or any Throwable thrown in this block,
                            // leads to the fallback recreate() below.
                            val token : Any? = HeaderEntry.tokenField.get(activity)
                            if (null != token) {
                                val activityThread : Any? = HeaderEntry.mainThreadField.get(activity)
                                if (null != activityThread) {
                                    val application : Application = activity.getApplication()
                                    // The wrapper is registered for lifecycle callbacks before the
                                    // relaunch. A TaskRunner job of type 25 holding the wrapper
                                    // and the token is then queued on the main handler, so it runs
                                    // after this call returns.
                                    val activityLifecycleWrapper = ActivityLifecycleWrapper(activity)
                                    application.registerActivityLifecycleCallbacks(activityLifecycleWrapper)
                                    mainHandler!!.post(TaskRunner(25, activityLifecycleWrapper, token))
                                    try {
                                        if (isOreo) {
                                            // On API 26/27 the activity thread's relaunch method
                                            // is invoked directly with the token; every other
                                            // argument is a fixed null, zero or false.
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        }
                                        else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Because this is in finally, the type-26 job holding the
                                        // application and the wrapper is queued even if the
                                        // relaunch throws. In that case the exception reaches the
                                        // outer catch and the fallback recreate() still runs; on
                                        // success, the return skips it.
                                        mainHandler.post(TaskRunner(26, application, activityLifecycleWrapper))
                                    }
                                    return
                                }
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    // Runs when a reflective prerequisite is missing, when the token or thread is
                    // null, or when anything above threw.
                    activity.recreate()
                }
            }
            3 -> {
                // Advances every running animation by one frame
                val task = (target as AnimationTask).provider.handler as AnimationTask
                val currentTime : Long = SystemClock.uptimeMillis()
                val mAnimations = task.animations
                // currentTime stamps each animation's frame, while endTime is the cutoff for start
                // delays.
                val endTime : Long = SystemClock.uptimeMillis()
                var i = 0
                while (i < mAnimations.size) {
                    // Null entries are skipped; they are compacted away after the loop when
                    // listDirty is set.
                    val animation = mAnimations.get(i) as PhysicsAnimation?
                    i++
                    if (animation != null) {
                        val delays = task.delays
                        val delay = delays.get(animation) as Long?
                        if (delay != null) {
                            // Example: with a delay entry of 1500, the animation is skipped while
                            // endTime is 1400 or 1500. At 1501 the entry is removed and the
                            // animation steps in this same frame.
                            if (delay >= endTime) {
                                continue
                            }
                            delays.remove(animation)
                        }
                        val lastTime = animation.lastFrameTime
                        // A lastFrameTime of 0 marks the first frame, which only records the time
                        // and reports the current value without stepping the spring.
                        if (lastTime == 0L) {
                            animation.lastFrameTime = currentTime
                            animation.notifyValue(animation.value)
                        } else {
                            animation.lastFrameTime = currentTime
                            val durationScale: Float = PhysicsAnimation.getInstance().durationScale
                            // Elapsed time is divided by the duration scale, so a scale of 2 turns
                            // 32 ms into 16 ms of spring time. A scale of 0 uses Int.MAX_VALUE ms,
                            // so a single step covers a very long span.
                            val elapsedTime: Long = if (durationScale == 0f) 2147483647L else {
                                ((currentTime - lastTime) / durationScale).toLong()
                            }
                            var finished: Boolean
                            // An end request skips the simulation entirely. Any pending target
                            // becomes the spring's final position, and the value snaps to it with
                            // zero velocity.
                            if (animation.endRequested) {
                                val pending = animation.pendingPosition
                                // Float.MAX_VALUE is the sentinel meaning no pending final
                                // position.
                                if (pending != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pending.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                }
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0f
                                animation.endRequested = false
                                finished = true
                            } else {
                                // A target set mid-flight takes effect halfway through the step.
                                // The first half of the elapsed time runs toward the old final
                                // position and the second half toward the new one, so elapsedTime
                                // 16 gives two 8 ms updates.
                                if (animation.pendingPosition != Float.MAX_VALUE) {
                                    val halfTime = elapsedTime / 2L
                                    val midState = animation.spring.updateValues(animation.value.toDouble(), animation.velocity.toDouble(), halfTime)
                                    val spring = animation.spring
                                    spring.finalPosition = animation.pendingPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                    val lastState = spring.updateValues(midState.value.toDouble(), midState.velocity.toDouble(), halfTime)
                                    animation.value = lastState.value
                                    animation.velocity = lastState.velocity
                                } else {
                                    val tempState = animation.spring.updateValues(animation.value.toDouble(), animation.velocity.toDouble(), elapsedTime)
                                    animation.value = tempState.value
                                    animation.velocity = tempState.velocity
                                }
                                // The stepped value is clamped to [minValue, maxValue] before the
                                // rest test.
                                animation.value = Math.min(Math.max(animation.value, animation.minValue), animation.maxValue)
                                val spring = animation.spring
                                // The animation counts as finished only when both its speed and
                                // its distance to the final position are under the spring's
                                // thresholds; it then snaps exactly onto that position.
                                if (Math.abs(animation.velocity) < spring.velocityThreshold && Math.abs(animation.value - spring.finalPosition.toFloat()) < spring.valueThreshold) {
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0f
                                    finished = true
                                } else {
                                    finished = false
                                }
                            }
                            // The value is clamped again because both the end-request branch and
                            // the rest snap set it to the final position without any bound check.
                            animation.value = Math.max(Math.min(animation.value, animation.maxValue), animation.minValue)
                            animation.notifyValue(animation.value)
                            if (finished) {
                                // On completion, running is cleared, any delay entry is dropped
                                // and the animation's slot in the handler list is set to null,
                                // with listDirty set so the list gets compacted. lastFrameTime
                                // returns to 0, so a restart begins with a fresh first frame.
                                val endListeners = animation.endListeners
                                animation.running = false
                                val handler = PhysicsAnimation.getInstance()
                                handler.delays.remove(animation)
                                val handlerAnimations = handler.animations
                                val index = handlerAnimations.indexOf(animation)
                                if (index >= 0) {
                                    handlerAnimations.set(index, null)
                                    handler.listDirty = true
                                }
                                animation.lastFrameTime = 0L
                                animation.startValueIsSet = false
                                // Listeners are visited by index and null slots are skipped. Null
                                // slots are removed afterwards in a backward pass, so each removal
                                // does not shift indices that are still to be checked.
                                var j = 0
                                while (j < endListeners.size) {
                                    if (endListeners.get(j) != null) {
                                        val listener = endListeners.get(j) as SeekEndListener
                                        val endValue = animation.value
                                        val controller = listener.controller
                                        val endNotification = TransitionEvents.endNotification
                                        val group = controller.transitionGroup
                                        // If the end value is below 1, the first child's linked
                                        // transition is saved and detached, and the group's play
                                        // time is moved to totalDuration. The controller's time is
                                        // set to match, the reset action runs, the current
                                        // animators are cleared and the saved link is notified. At
                                        // 1 or above, only the group's end listeners are notified.
                                        if (endValue < 1.0f) {
                                            val totalDuration = group.totalDuration
                                            val first = group.getChildAt(0)
                                            val linked = first.linkedTransition
                                            first.linkedTransition = null
                                            group.setCurrentPlayTime(-1L, controller.currentPlayTime)
                                            group.setCurrentPlayTime(totalDuration, -1L)
                                            controller.currentPlayTime = totalDuration
                                            controller.resetAction?.run()
                                            group.currentAnimators.clear()
                                            linked?.notifyListeners(linked, endNotification, true)
                                        } else {
                                            group.notifyListeners(group, endNotification, false)
                                        }
                                    }
                                    j++
                                }
                                for (k in endListeners.size - 1 downTo 0) {
                                    if (null == endListeners.get(k)) {
                                        endListeners.removeAt(k)
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction runs only when some slot was set to null. It walks backwards so that
                // removeAt does not skip any entry.
                if (task.listDirty) {
                    for (k in mAnimations.size - 1 downTo 0) {
                        if (null == mAnimations.get(k)) {
                            mAnimations.removeAt(k)
                        }
                    }
                    // Once no animations remain on API 33+, the duration-scale listener is
                    // unregistered and its holder is cleared.
                    if (mAnimations.size == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val scaleListenerHolder = task.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleListenerHolder.listener as DurationScaleListener)
                        scaleListenerHolder.listener = null
                    }
                    task.listDirty = false
                }
                // The next frame callback is posted only while animations remain, so stepping
                // stops by itself once all of them finish.
                if (mAnimations.size > 0) {
                    (task.choreographerHolder.choreographer as Choreographer).postFrameCallback(RunnableFrameCallback(task.frameRunnable))
                }
            }
            4 -> {
                with(target as RequestHandle) {
                    // The done flag limits delivery to one time: a second run for the same handle
                    // does nothing. The handle leaves the owner's pending set and is marked done
                    // even when no callback is set.
                    if (!done) {
                        callback?.deliver(payload)
                        owner.pendingRequests.remove(this)
                        done = true
                    }
                }
            }
            5 -> (target as RequestTask).complete(null)
            6 -> ViewTreeInspector.a(target as ViewTreeInspector)
            7 -> (target as MraidInteractor).handleVisibilityParamsCheck()
            8 -> (target as FloatPackActivity).routeByPackState()
            9 -> {
                val fragment: Fragment = target as FloatPackActivity.PackStateFragment.PaidPackFragment
                val view = fragment.view
                if (view != null) {
                    // The follow-up job goes onto the view's message queue. With no view, nothing
                    // is posted.
                    view.post(net.pubnative.lite.sdk.viewability.a_2(20, fragment, view))
                }
            }
            10 -> {
                val c = (target as FloatPackActivity.PackStateFragment.PaidPackFragment.PaidTimerFragment)
                val context1 = c.context
                run check@{
                    // This branch fires when there is no context, or when e0_2.B fails, and fewer
                    // than 5 ads have been counted. It shows a message and leaves only the
                    // labelled block.
                    if (context1 == null || !e0_2.B(context1)) {
                        if (AppComponents.settings().adCount < 5) {
                            Toast.makeText(c.view?.context, 2131951647, Toast.LENGTH_SHORT).show()
                            return@check
                        }
                    }
                    val packData = AppComponents.packs()
                    // Otherwise, if sorted new packs exist and packs have started, the activity
                    // routes to main; in every other case a different message is shown.
                    if (!packData.newPacksSort.packs.isEmpty() && packData.started) {
                        Toast.makeText(c.view?.context, 2131951647, Toast.LENGTH_SHORT).show()
                        (c.activity as FloatPackActivity).routeToMain()
                    }
                    else {
                        Toast.makeText(c.view?.context, 2131952503, Toast.LENGTH_SHORT).show()
                    }
                }
                // Reached after every outcome of the block above, because return@check exits only
                // the labelled run block.
                val parentFragment = c.paidPackFragment
                if (parentFragment != null) {
                    parentFragment.advance()
                }
            }
            11 -> ((target as FloatPackActivity.PackStateFragment.AdTimerFragment).activity as FloatPackActivity).routeToMain()
            12 -> {
                val activity = target as MenuActivity
                val banner = activity.banner
                if (banner != null) {
                    val view = banner.createBannerView(activity)
                    val bannerContainer = activity.findViewById<ViewGroup?>(R.id.adContainer)
                    val parent = view.parent
                    // A view can have only one parent, so a banner view sitting elsewhere is
                    // detached first, added to the container at index 0 and shown. A view already
                    // in the container goes through showAndTrack instead.
                    if (parent != bannerContainer) {
                        (parent as ViewGroup?)?.removeView(view)
                        bannerContainer?.addView(view, 0)
                        banner.show(activity)
                    } else {
                        banner.showAndTrack(activity)
                    }
                }
            }
            13 -> {
                val fragment = target as SearchActivity.PackSizeRecyclerFragment
                val activity = fragment.activity
                if (activity != null) {
                    // Skipped while the fragment is detached, since activity is null then.
                    y_2.a0(activity, BackgroundContext.context, AvailablePacksLoader(fragment, null))
                }
            }
            14 -> {
                val fragment = target as SearchActivity.ReleasesRecyclerFragment
                val activity = fragment.activity
                if (activity != null) {
                    // Same guard as type 13: nothing is started for a detached fragment.
                    y_2.a0(activity, BackgroundContext.context, SearchPacksCollector(fragment, null))
                }
            }
            15 -> {
                val adapter = (target as com.appodeal.ads.adapters.admobmediation.mrec.a_2)
                val gamBannerAd = adapter.e as GamBannerAd
                val adView: BaseAdView? = gamBannerAd.adView
                var adInfo: AdResponseInfo? = null
                if (adView != null) {
                    // The price and the response text are read from the loaded view. An
                    // AdResponseInfo is built if either is present; otherwise null is passed on.
                    val price: Waterfall.Result.EstimatedPrice? = AdUtils.extractEstimatedPrice(arrayOf("zza", "zzj", "zza", "a", "a", "k", "ae"), adView)
                    val responseInfo: ResponseInfo? = adView.responseInfo
                    val responseText: String? = responseInfo?.toString()
                    if (price != null || responseText != null) {
                        adInfo = AdResponseInfo(price, responseText)
                    }
                }
                // The result is stored on the banner before the load callback is told of the load.
                gamBannerAd.setLoadResult(adInfo)
                (adapter.f as LoadCallback).onLoaded(gamBannerAd, adInfo)
            }
            16 -> {
                // Loads the emoji font and reports the result to the callback
                val loader = (target as FontMetadataLoader)
                // A cleared callback skips the fetch. The lock is held only for this check, not
                // during the slow load.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }

                try {
                    val fontInfo : FontEntry = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // reports through onFailure.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    // The trace sections opened in this block are closed in finally clauses, so a
                    // throwing step still closes them.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        j_2.n("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            TypefaceHelper.impl.createFromFonts(loader.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer: MappedByteBuffer? = h1_2.D(loader.context, fontInfo.uri)
                        // Both the typeface and the mapped font buffer are required; a missing one
                        // fails the whole load.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // during loading. Cleanup follows on both success and failure.
                    synchronized(loader.lock) {
                        loader.callback?.onUpdate(metadata)
                    }
                    loader.cleanup()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailure(t)
                    }
                    loader.cleanup()
                }
            }
            17 -> (target as f2_2).combineResults()
            18 -> (target as a3_2).b()
            19 -> (target as bc_2).b()
            20 -> (target as d9_2).e()
            21 -> (target as e3_2).g()
            22 -> (target as e3_2.b_2).d()
            23 -> (target as g5_2).q()
            24 -> (target as j3_2).a()
            25 -> (target as m0_2).c()
            26 -> (target as u9).b()
            27 -> (target as yb_2).a()
            28 -> {
                val adapter = (target as com.appodeal.ads.adapters.admobmediation.mrec.a_2)
                val bannerAd = adapter.e as AdMobBannerAd
                val adView: BaseAdView? = bannerAd.adView as BaseAdView?
                var adInfo: AdPriceInfo? = null
                if (adView != null) {
                    // Same flow as type 15 for an AdMob banner: build AdPriceInfo if a price or
                    // response text exists, store it on the banner, then notify the LoadListener.
                    val price: Waterfall.Result.EstimatedPrice? = AdMobUtils.readEstimatedPrice(arrayOf("zza", "zzj", "zza", "a", "a", "k", "ae"), adView)
                    val responseInfo: ResponseInfo? = adView.responseInfo
                    val responseText: String? = responseInfo?.toString()
                    if (price != null || responseText != null) {
                        adInfo = AdPriceInfo(price, responseText)
                    }
                }
                bannerAd.updateAdInfo(adInfo)
                (adapter.f as LoadListener).onLoaded(bannerAd, adInfo)
            }
            else -> {
                val holder = target as VideoSurfaceHolder
                val surface = holder.surface
                // When a surface exists, each listener's player is detached from it before it is
                // released.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.player.setSurface(null)
                    }
                }
                holder.surfaceTexture?.release()
                surface?.release()
                // Both references are set to null after release, so a repeat run releases nothing.
                holder.surfaceTexture = null
                holder.surface = null
            }
        }
    }
}
