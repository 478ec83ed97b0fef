/*
 * Turns one Runnable class into many small posted actions. The constructor stores a target object
 * and an integer code, and run() switches on the code, casts the target to the class that code
 * expects and performs one action on it. The actions include expiring an ad session, invalidating
 * menus and views, sending process lifecycle events, draining listener lists, and starting or
 * retrying ad loads. Instances share no state; each works only on the target it was given and that
 * target's fields. Several branches rename the current thread before doing their work.
 */
package app.dispatch2

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import callbacks.DispatchConsumer
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.context.g_2
import com.appodeal.ads.modules.common.internal.LogConstants
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.utils.Log
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.calnebex.zenrotro.components.packview.PackImageView
import com.calnebex.zenrotro.components.packview.PackViewButton
import nodes.EmptyNodes
import presenter.ElementViewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import com.appodeal.ads.c1_2
import com.appodeal.ads.f5_2
import com.appodeal.ads.h6_2
import com.appodeal.ads.o2_2
import com.appodeal.ads.x3_2
import com.appodeal.ads.f1_2

/**
 * Runnable that performs one of several posted actions on [target], chosen by [type].
 */
@Suppress("NewApi", "RedundantSuspendModifier")
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    /**
     * Codes 0 through 28 each select their own branch, and any other value, negatives included,
     * falls into the else branch. Every cast sits outside any try block, so a target of the wrong
     * class throws ClassCastException out of run().
     */
    override fun run() {
        when (type) {
            0 -> {
                val it = target as RefreshTimer

                // Once elapsedMs reaches 300000, the holder's baseAd is flagged expired and the
                // counter starts over. For example, 300000 triggers this and 299999 does not. The
                // cast to AdSession throws if baseAd has another type.
                if (it.elapsedMs >= 300000L) {
                    val baseAd = it.holder.baseAd as AdSession
                    baseAd.expired = true
                    it.elapsedMs = 0
                }
            }

            1 -> {
                val it = target as ComponentActivity

                it.invalidateMenu()
            }

            2 -> {
                val it = target as androidx.activity.n_2

                val runnable = it.b

                // The stored runnable is cleared after it runs, so a second dispatch with the same
                // target finds null and does nothing.
                if (runnable != null) {
                    runnable.run()
                    it.b = null
                }
            }

            3 -> {
                val it = target as androidx.activity.p_2

                androidx.activity.p_2.a(it)
            }

            4 -> {
                val it = target as ProcessLifecycleOwner

                val registry = it.f

                // The pause check comes first. When both a and b are zero, one run sends ON_PAUSE
                // and then ON_STOP in that order. ON_STOP also needs c, which this same run may
                // have just set.
                if (it.b == 0) {
                    it.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                if (it.a == 0 && it.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    it.d = true
                }
            }

            5 -> {
                val it = target as CoroutineWorker

                CoroutineWorker.a(it)
            }

            6 -> {
                val it = target as VastElementPresenterImpl

                VastElementPresenterImpl.c(it)
            }

            7 -> {
                val it = target as VastElementView

                VastElementView.e(it)
            }

            8 -> {
                val it = target as PackImageView

                // postInvalidate schedules the redraw through the view's message queue, so this
                // branch also works when the runnable runs off the UI thread.
                it.postInvalidate()
            }

            9 -> {
                val it = target as PackViewButton

                it.postInvalidate()
            }

            10 -> {
                val it = target as ElementViewPresenter

                // visible is cleared before the view is handed on, so the flag is already false
                // when the DispatchConsumer built from animationHelper and code 3 is used.
                it.visible = false
                val view = it.view
                val animationHelper = it.animationHelper
                com.smaato.sdk.core.util.Objects.onNotNull(view, DispatchConsumer(animationHelper, 3))
            }

            11 -> {
                val it = target as AppLovinFullscreenActivity

                AppLovinFullscreenActivity.b(it)
            }

            12 -> {
                val it = target as CommunicatorMessageImpl

                MessagingServiceImpl.d(it)
            }

            13 -> {
                val it = target as MaxFullscreenAdImpl

                MaxFullscreenAdImpl.i(it)
            }

            14 -> {
                val it = target as MaxFullscreenAdImpl.b_2

                MaxFullscreenAdImpl.b_2.d(it)
            }

            15 -> {
                val it = target as com.applovin.impl.sdk.b_2

                com.applovin.impl.sdk.b_2.a(it)
            }

            16 -> {
                val it = target as com.applovin.impl.sdk.f_2

                com.applovin.impl.sdk.f_2.a(it)
            }

            17 -> {
                val it = target as com.applovin.impl.sdk.l_2

                com.applovin.impl.sdk.l_2.b(it)
            }

            18 -> {
                val it = target as com.applovin.impl.sdk.network.b_2

                com.applovin.impl.sdk.network.b_2.d(it)
            }

            19 -> {
                val it = target as MaxNativeAdView

                MaxNativeAdView.c(it)
            }

            20 -> {
                val it = target as MaxAdPlacer

                MaxAdPlacer.c(it)
            }

            21 -> {
                val it = target as com.smaato.sdk.core.remoteconfig.publisher.b_2

                // The thread is renamed and not restored, so it keeps this name after run()
                // returns.
                val threadName = "ApdDebugNetwork"
                Thread.currentThread().name = threadName
                val debugNetwork = f1_2.d.value as x3_2
                // adType comes from field f of it.d, cast to u_2. The coroutine launched on
                // debugNetwork's scope gets both values, and run() returns without waiting for it.
                val adType = (it.d as com.appodeal.ads.u_2).f
                (debugNetwork.a.value as CoroutineScope).launch(
                    block = androidx.lifecycle.r_2(debugNetwork, adType, null, 3) as suspend CoroutineScope.() -> Unit
                )
            }

            22 -> {
                val it = target as com.appodeal.ads.i0_2

                try {
                    val threadName = "ApdReloadAdAfterFailed"
                    Thread.currentThread().name = threadName
                    val auctionHandler = it.a().t()
                    // A reload through p() happens when t() returns null or when e() is true.
                    if (auctionHandler == null || auctionHandler.e()) {
                        val context = g_2.b.a.applicationContext
                        it.a().p(context)
                    }
                    val adObject = it.a()
                    // y is scaled by w when v() is positive and by x otherwise, then capped at
                    // 100000. For example, 60000 times 2.0 gives 120000, which is stored as
                    // 100000. toInt() drops any fraction.
                    if (adObject.v() > 0) {
                        adObject.y = (adObject.y * adObject.w).toInt()
                    } else {
                        adObject.y = (adObject.y * adObject.x).toInt()
                    }
                    if (adObject.y >= 100000) {
                        adObject.y = 100000
                    }
                } catch (e: Exception) {
                    // Any Exception from the reload or the scaling is logged and swallowed. A y
                    // already written before the failure keeps its value.
                    Log.log(e)
                }
            }

            23 -> {
                val it = target as c1_2

                val threadName = "ApdNotifyNativeAdLoaded"
                Thread.currentThread().name = threadName
                Log.log("Native", LogConstants.EVENT_NOTIFY_LOADED, Log.LogLevel.verbose)

                val callback = it.e
                // When callback is null, only the log line above takes effect.
                callback?.onNativeLoaded()
            }

            24 -> {
                val it = target as com.appodeal.ads.adapters.applovin_max.c_2

                // Notify every pending listener, then clear the list; retry if it changed meanwhile
                val entries = it.a
                var current: List<com.appodeal.ads.adapters.applovin_max.d_2>
                // If compareAndSet fails, the loop runs again over the newly read list. A listener
                // present in both reads then receives onInitializationFinished a second time.
                do {
                    current = entries.value
                    for (instance in current) {
                        instance.a.onInitializationFinished()
                    }
                } while (!entries.compareAndSet(current, EmptyNodes.INSTANCE))
            }

            25 -> {
                val it = target as VideoPlayerActivity

                // The keep-screen-on flag is cleared before finish(), so the window stops holding
                // the display awake while the activity closes.
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                it.finish()
            }

            26 -> {
                val it = target as com.appodeal.ads.adapters.iab.utils.b_2

                it.b()
            }

            27 -> {
                val it = target as com.appodeal.ads.adapters.level_play.d_2

                // Notify every pending listener, then clear the list; retry if it changed meanwhile
                val entries = it.a
                var current: List<com.appodeal.ads.adapters.level_play.e_2>
                // This is the same drain as code 24 for the level_play listener type. After a
                // successful swap, entries holds EmptyNodes.INSTANCE, and later drains start from
                // that.
                do {
                    current = entries.value
                    for (instance in current) {
                        instance.a.onInitializationFinished()
                    }
                } while (!entries.compareAndSet(current, EmptyNodes.INSTANCE))
            }

            28 -> {
                val it = target as f5_2

                val threadName = "ApdAdObjectDestroy"
                Thread.currentThread().name = threadName
                // i() runs under the new thread name, and that name stays on the thread
                // afterwards.
                it.i()
            }

            else -> {
                val it = target as com.appodeal.ads.i

                try {
                    val threadName = "ApdAdObjectLoader"
                    Thread.currentThread().name = threadName
                    // it.d and it.b are cast to f5_2 and h6_2 inside the try, so a wrong type
                    // there is caught and reported as InternalError. An o2_2 built from it is
                    // passed with g_2.b to c().
                    val adType = it.d as f5_2
                    val auctionHandler = it.b as h6_2
                    val adRequest = o2_2(it)
                    adType.c(g_2.b, auctionHandler, adRequest)
                } catch (t: Throwable) {
                    Log.log(t)
                    // Catching Throwable covers errors as well as exceptions. After logging, a
                    // JSONException is reported to it.a as IncorrectAdunit, and every other
                    // throwable as InternalError.
                    if (t is JSONException) {
                        it.a(LoadingError.IncorrectAdunit)
                    } else  {
                        it.a(LoadingError.InternalError)
                    }
                }
            }
        }
    }

}
