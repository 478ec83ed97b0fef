/*
 * Carries up to three captured arguments plus an integer kind, and on run() casts them to the
 * types the chosen branch expects before calling into an SDK, player, preference or UI routine.
 * The secondary constructors fix the argument order, so a branch only works if it was built with
 * matching types. Several branches read or write shared objects passed in, such as
 * SharedPreferences editors, ad wrappers' state fields, a period tracker and a fragment's adapter
 * and views. Failures are caught only in the ad load/show, font loading and unrelated-kind-free
 * branches that wrap their work in try; elsewhere a bad cast or missing value throws out of run().
 */
package app.dispatch5

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

import com.android.billingclient.api.ProductDetails
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.google.android.gms.common.util.BiConsumer
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.S0
import com.inmobi.media.ec
import com.inmobi.media.l2_2
import com.inmobi.media.m6_2
import com.inmobi.media.pf_2
import com.inmobi.media.r2_2
import com.inmobi.media.v6_2
import com.inmobi.media.we_2
import com.inmobi.media.ze_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.my.target.bb_2
import com.my.target.d3_2
import com.my.target.h6_2
import com.my.target.i8_2
import com.my.target.s7_2
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.ProductDetailsCallback
import com.calnebex.zenrotro.activities.SearchResultViewHolder
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.Pack
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.BannerAd
import com.vungle.ads.VungleAdSize

import java.util.concurrent.ThreadPoolExecutor

import kotlin.reflect.KProperty

import net.pubnative.lite.sdk.UserAgentProvider

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.adapter.DemandId
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.BannerView
import org.bidon.sdk.ads.banner.ext.getHeight
import org.bidon.sdk.ads.banner.ext.getWidth
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject

import ads.AdLoadListener
import ads.AdShowCallback
import ads.AdShowListener
import ads.LoadableAd
import ads.ShowableAd
import analytics.EventCollector
import app.ui.PackListAdapter
import app.ui.PackListFragment
import collect.BackedList
import collect.FrozenList
import collect.ListBuilder
import data.ResultData
import errors.AdError
import events.EventForwarder
import fontconfig.FontConfigFactory
import fontload.ExecutorLoadCallback
import fontload.FontMetadataLoader
import fontload.FontRequestConfig
import app.util2.UiHelpers
import app.core2.ErrorResult as PackLoadFailure
import app.core2.FileResult as PackLoadSuccess
import logging.ErrorLogger
import playback.PeriodInfo
import playback.PlayerApi
import player.DefaultPlayer
import player.PeriodQueue
import app.bridge.SharedHelper
import relay.ListenerSet
import session.SessionEventInfo
import session.SessionListener
import source.PeriodId
import startup.BackgroundFontLoader

/** Runs one of several posted tasks, selected by [kind], with up to three captured arguments. */
class MultiTaskRunnable private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Runnable {
    /**
     * The parameter order is shuffled: MultiTaskRunnable(a, ctx, b, 9) stores kind 9, firstArg b,
     * secondArg a and thirdArg ctx, which matches branch 9 reading secondArg as the provider and
     * firstArg as the preferences.
     */
    constructor(o1: Any?, context: Context, o2: Any?, i1: Int) : this(i1, o2, o1, context)
    /**
     * Here too the first parameter becomes secondArg and the second becomes firstArg, while o3
     * stays thirdArg.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, i1: Int) : this(i1, o2, o1, o3)
    /**
     * This constructor always builds kind 3 and keeps the order, so d is firstArg, c is secondArg
     * and b is thirdArg, exactly as branch 3 casts them.
     */
    constructor(d: ec, c: v6_2, b: String) : this(3, d, c, b)


    /**
     * Each branch casts its arguments to fixed types, so an instance built with mismatched
     * arguments fails with ClassCastException only when run, not when constructed.
     */
    override fun run() {
        when (kind) {
            0 -> {
                m6_2.a(secondArg as m6_2, firstArg as ec, thirdArg as Context)
            }
            1 -> {
                pf_2.a(
                    secondArg as AdConfig.WebAssetCacheConfig,
                    firstArg as pf_2, thirdArg as Context
                )
            }
            2 -> {
                r2_2.a(secondArg as l2_2, firstArg as r2_2, thirdArg as Handler)
            }
            3 -> {
                v6_2.a(
                    firstArg as ec,
                    secondArg as v6_2, thirdArg as String
                )
            }
            4 -> {
                we_2.a(secondArg as S0, firstArg as we_2, thirdArg as InMobiAdRequestStatus)
            }
            5 -> {
                ze_2.b(
                    secondArg as InMobiUnifiedIdInterface,
                    firstArg as JSONObject,
                    thirdArg as Error
                )
            }
            6 -> {
                RewardedAdEventListenerNotifications.m(
                    firstArg as EventListener,
                    secondArg as RewardedAdEventListenerNotifications,
                    thirdArg as Throwable
                )
            }
            7 -> {
                // The new period list is frozen into tracker.b; the first entry becomes tracker.e
                // and the reading period becomes tracker.f, but only when the list has entries.
                val periodQueue: PeriodQueue = secondArg as PeriodQueue
                val builder: ListBuilder = firstArg as ListBuilder
                val readingPeriod: PeriodId? = thirdArg as PeriodId?
                val collector: EventCollector = periodQueue.collector as EventCollector
                val periods: BackedList = builder.build()
                val tracker: com.appodeal.ads.regulator.n_2 = collector.queueTracker as com.appodeal.ads.regulator.n_2
                val player: PlayerApi = collector.player as PlayerApi
                tracker.b = FrozenList.copyOf(periods)
                if (!periods.isEmpty()) {
                    tracker.e = periods.get(0) as PeriodId
                    // readingPeriod must be non-null whenever the built list is non-empty, or the
                    // !! throws.
                    tracker.f = readingPeriod!!
                }
                // tracker.d is derived only while it is still unset, so an existing value survives
                // later list updates.
                if (tracker.d as PeriodId? == null) {
                    tracker.d = com.appodeal.ads.regulator.n_2.p(
                        player, tracker.b as FrozenList?, tracker.e as PeriodId?,
                        tracker.a as PeriodInfo?
                    )
                }
                // The collector's player must be a DefaultPlayer; its current timeline is passed
                // only after the fields above are updated.
                tracker.F((player as DefaultPlayer).currentTimeline())
            }
            8 -> {
                // The forwarder's target must be a ListenerSet whose listener is an
                // EventCollector; the pair's first element is passed as the index and its second
                // as the period id.
                val forwarder: EventForwarder = secondArg as EventForwarder
                val requestResult: Pair<*, *> = firstArg as Pair<*, *>
                val error = thirdArg as Exception
                ((forwarder.target as ListenerSet).listener as EventCollector).onError(
                    requestResult.first as Int?,
                    requestResult.second as PeriodId?,
                    error
                )
            }
            9 -> {
                UserAgentProvider.a(
                    secondArg as UserAgentProvider,
                    thirdArg as Context,
                    firstArg as SharedPreferences
                )
            }
            10 -> {
                val preference = secondArg as io.sentry.config.d_2
                val downloaded = firstArg as Boolean?
                val sp = (preference.first as SharedPreferences).edit()
                // A null flag removes the key instead of storing false, so later reads see the key
                // as absent; apply() commits the edit asynchronously.
                if (downloaded == null) {
                    sp.remove("beatmachine_is_downloaded")
                } else {
                    sp.putBoolean("beatmachine_is_downloaded", downloaded)
                }
                sp.apply()
            }

            11 -> {
                val abc = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.s_2
                val property = firstArg as KProperty<*>
                val abcd: Set<String>? = thirdArg as Set<String>?
                val sp = (abc.b as SharedPreferences).edit()
                // A configured key takes precedence; when d is null, the string set is stored
                // under the property's name.
                val key = abc.d as String?
                sp.putStringSet(key ?: property.name, abcd)
                sp.apply()
            }
            12 -> {
                val xxxx: SharedHelper<*> = secondArg as SharedHelper<*>
                val property = firstArg as KProperty<*>
                val ss: String? = thirdArg as String?
                val sp = (xxxx.preferences as SharedPreferences).edit()
                // As in the string-set branch, the helper's key overrides the property name, and a
                // null value is passed straight to putString.
                val key = xxxx.key as String?
                sp.putString(key ?: property.name, ss)
                sp.apply()
            }

            13 -> {
                val yyy = secondArg as LoadableAd
                val context = thirdArg as Context
                val xxx = firstArg as AdLoadListener
                try {
                    // The state is set to 2 before load, so it is already updated if load throws;
                    // the throwable is logged and also reported through the same listener as any
                    // normal load failure.
                    yyy.state = 2
                    yyy.load(context, xxx)
                } catch (th: Throwable) {
                    ErrorLogger.log(th)
                    xxx.onLoadFailed(yyy, AdError.from("Exception loading InternalAd object", th))
                }
            }

            14 -> {
                val yyy = secondArg as ShowableAd
                val activity = firstArg as Activity
                val xxx = thirdArg as AdShowListener
                try {
                    // The state is set to 4 before show. In the catch, the listener must also be
                    // an AdShowCallback, otherwise the cast there throws.
                    yyy.state = 4
                    yyy.show(activity, xxx)
                } catch (th: Throwable) {
                    ErrorLogger.log(th)
                    val error = AdError.from("Exception showing InternalAd object", th)
                    (xxx as AdShowCallback).onShowFailed(error)
                }
            }

            15 -> {
                val xxx = secondArg as org.bidon.dtexchange.impl.d_2
                val spot: InneractiveAdSpot? = firstArg as InneractiveAdSpot?
                val yyy = thirdArg as org.bidon.dtexchange.impl.e_2
                var contentController: InneractiveAdViewUnitController? = null
                // contentController stays null unless the spot exists and its selected controller
                // is an InneractiveAdViewUnitController; only then is a FrameLayout bound and
                // wrapped in an AdViewHolder.
                val selectedUnitController = if (spot != null)
                    spot.selectedUnitController
                else
                    null
                if (selectedUnitController is InneractiveAdViewUnitController) contentController =
                    selectedUnitController


                if (contentController != null) {
                    val applicationContext: Context? = yyy.a.applicationContext
                    // Without an application context, no view is bound and d is left unchanged.
                    if (applicationContext != null) {
                        val adContainer = FrameLayout(applicationContext)
                        contentController.setEventsListener(org.bidon.dtexchange.impl.b_2(xxx))
                        contentController.bindView(adContainer)
                        xxx.d = AdViewHolder(adContainer)
                    }
                }
                // The Fill event is emitted whenever getAd() returns an ad, even if no view was
                // bound above.
                xxx.b.getAd()?.let { xxx.emitEvent(AdEvent.Fill(it)) }
            }

            16 -> {
                val manager: BannerManager = secondArg as BannerManager
                val xx: Ad = firstArg as Ad
                val xxx = thirdArg
                // When no banner listener is set, the revenue event is dropped without any error.
                manager.bannerListener?.onRevenuePaid(xx, xxx as AdValue)

            }
            17 -> {
                val callback = secondArg as Function3<Any?, Any?, BannerView, *>
                val fl = firstArg as kotlin.Pair<*, *>
                val bannerView: BannerView = thirdArg as BannerView
                // The pair's two elements fill the callback's first two parameters, with the
                // banner view as the third.
                callback.invoke(
                    fl.first,
                    fl.second,
                    bannerView
                )
            }

            18 -> {
                val bannerFormat = secondArg as org.bidon.unityads.impl.c_2
                val string = firstArg as String
                val bannerView = thirdArg as org.bidon.unityads.impl.b_2
                val gameId = string
                // The Unity banner size is taken directly from the format's width and height
                // helpers.
                val width = bannerFormat.b.getWidth()
                val height = bannerFormat.b.getHeight()
                val size = UnityBannerSize(width, height)
                val context = bannerFormat.a


                val bannerView2 = com.unity3d.services.banners.BannerView(context, gameId, size)

                // The banner is stored and its listener attached before load() is called, so
                // callbacks triggered by the load can reach the wrapper.
                bannerView.c = bannerView2
                bannerView2.setListener(org.bidon.unityads.impl.a_2(bannerView))

                bannerView2.load()
            }

            19 -> {
                val dis = secondArg as org.bidon.vungle.impl.b_2
                val placementId = firstArg as String
                val xxx = thirdArg as org.bidon.vungle.impl.d_2

                val context = dis.a
                val bannerFormat = dis.b
                // Adaptive resolves to the leaderboard size on tablets and to the standard banner
                // otherwise; for example, a phone requesting Adaptive gets BANNER.
                val ad1: VungleAdSize = when (bannerFormat) {
                    BannerFormat.MRec -> {
                        VungleAdSize.MREC
                    }

                    BannerFormat.Adaptive -> {
                        if (DeviceInfo.INSTANCE.isTablet()) {
                            VungleAdSize.BANNER_LEADERBOARD
                        } else {
                            VungleAdSize.BANNER
                        }
                    }

                    BannerFormat.Banner -> {
                        VungleAdSize.BANNER
                    }

                    BannerFormat.LeaderBoard -> {
                        VungleAdSize.BANNER_LEADERBOARD
                    }
                }

                val adRequiredOnLoad: BannerAd = BannerAd(context, placementId, ad1)

                // The ad is stored and its listener attached before any load call, matching the
                // order used for the Unity banner.
                xxx.c = adRequiredOnLoad
                adRequiredOnLoad.adListener =
                    org.bidon.vungle.impl.c_2(xxx, dis)
                val responseBid = dis.c
                // An RTB bid must carry a payload in dis.f, and without it the load is reported as
                // an IncorrectAdUnit failure instead of being attempted. Other bid types load
                // without a payload.
                if (responseBid.getBidType() == BidType.RTB) {
                    val auctionPayload: String? = dis.f
                    if (auctionPayload == null) {
                        val demandId: DemandId = xxx.b.getDemandId()

                        val error = BidonError.IncorrectAdUnit(
                            demandId,
                            "payload"
                        )
                        xxx.emitEvent(AdEvent.LoadFailed(error))
                    } else {
                        adRequiredOnLoad.load(auctionPayload)
                    }
                } else {
                    adRequiredOnLoad.load()
                }

            }

            20 -> {
                val xx: BiConsumer<String, ResultData> = secondArg as BiConsumer<String, ResultData>
                val xxx = firstArg
                // The consumer receives the string key first and the result second.
                xx.accept(xxx as String, thirdArg as ResultData)
            }

            21 -> {
                val xxx = (secondArg as SessionEventInfo)
                val xx: SessionListener = firstArg as SessionListener
                // The session info supplies the window index and period id, and the exception is
                // forwarded unchanged.
                xx.onError(xxx.windowIndex, xxx.periodId, thirdArg as Exception)
            }

            22 -> {
                MraidPresenterImpl.k(secondArg as MraidPresenterImpl, firstArg as View, thirdArg as Context)
            }
            23 -> {
                val result = secondArg as com.facebook.appevents.Result?
                val loadingFragment: Fragment = firstArg as FloatPackActivity.LoadingFragment
                val view = thirdArg as View

                // A success routes to the main screen only when the fragment's activity is present
                // and not finishing; any other result, including null, shows a toast and then
                // finishes the activity.
                if (result is PackLoadSuccess) {
                    val activity = loadingFragment.activity
                    if (activity?.isFinishing == false) {
                        (loadingFragment.activity as? FloatPackActivity)?.routeToMain()
                    }
                } else {
                    // A null result falls back to the connectivity error string, while a failure
                    // supplies its own message resource.
                    val failure = result as PackLoadFailure?
                    Toast.makeText(
                        view.context,
                        if (failure != null) failure.messageRes else R.string.connectivity_error_toast,
                        Toast.LENGTH_SHORT
                    ).show()

                    loadingFragment.activity?.finish()
                }
            }

            24 -> {
                val aaa: SearchResultViewHolder = (secondArg as SearchResultViewHolder)
                val details: ProductDetails? = (firstArg as ProductDetails?)
                val mListener: ProductDetailsCallback? = (thirdArg as ProductDetailsCallback?)
                val pack: Pack? = aaa.pack
                // Nothing changes until both the holder's pack and the product details are
                // available.
                if (pack == null || details == null) return
                // The listener is detached from the pack's callback list so it does not fire again
                // for this pack.
                pack.billingState.productDetailsHolder.callbacks.remove(mListener)
                // The price view is shown only when billing already holds product details, while
                // the button is always shown with the pack's price text.
                if (pack.billingState.billing.productDetails != null) aaa.priceView.visibility = View.VISIBLE
                aaa.packButton.visibility = View.VISIBLE
                (aaa.packButton as TextView).text = pack.getPriceText()
            }

            // The diff is dispatched to the adapter before its backing list is replaced, and then
            // the list scrolls back to the top.
            25 -> {
                (secondArg as DiffUtil.DiffResult).dispatchUpdatesTo(
                    AdapterListUpdateCallback(
                        (firstArg as PackListFragment).adapter as PackListAdapter
                    )
                )
                (firstArg as PackListFragment).adapter.packs = thirdArg as List<PackContext?>
                if ((firstArg as PackListFragment).recyclerView != null) (firstArg as PackListFragment).recyclerView!!
                    .scrollToPosition(
                        0
                    )
                // The title view is visible only when the new list is empty and hidden otherwise.
                if ((firstArg as PackListFragment).titleView != null) (firstArg as PackListFragment).titleView!!
                    .visibility =
                    if ((thirdArg as List<Pack>).isEmpty()) View.VISIBLE else View.GONE
            }
            26 -> {
                val loader: BackgroundFontLoader = secondArg as BackgroundFontLoader
                val helpers = firstArg as UiHelpers
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    // A null config is turned into an exception, so the same catch reports the
                    // failure and shuts the executor down.
                    val fontConfig: FontRequestConfig? = FontConfigFactory.create(loader.context)
                    if (fontConfig == null) throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val temp = fontConfig.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock before load() is called
                    // with a callback on the same executor.
                    synchronized(temp.lock) {
                        temp.executor = executor
                    }
                    fontConfig.metadataLoader.load(ExecutorLoadCallback(helpers, executor))
                } catch (t: Throwable) {
                    helpers.onFailure(t)
                    // On failure the executor is shut down here, because no load callback will run
                    // on it.
                    executor.shutdown()
                }
            }
            // The string goes first and the context second, with secondArg as the receiver.
            27 -> {
                (secondArg as bb_2).a(firstArg as String, thirdArg as Context)
            }

            // The h6_2 argument goes first and the context second, with secondArg as the receiver.
            28 -> {
                (secondArg as d3_2).c(firstArg as h6_2, thirdArg as Context)
            }

            else -> {
                (secondArg as i8_2).a(firstArg as s7_2, thirdArg as Context)
            }
        }
    }
}
