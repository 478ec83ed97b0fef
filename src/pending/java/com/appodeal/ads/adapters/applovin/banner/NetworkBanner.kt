/*
 * Implements one banner adapter that serves six ad sources, picked by kind; the no-argument
 * constructor chooses kind 2 and creates an MraidAdController up front. load casts the generic
 * parameters to the banner and per-source types, builds that source's view, stores it in adView
 * and starts loading. The later lifecycle calls read adView back and cast it to the type built for
 * the same kind. The show, mediation, finish and click hooks always run the superclass step and
 * add source work only for kinds 1 or 2, and onDestroy releases the view and, for every kind but
 * 2, leaves adView null.
 */
package com.appodeal.ads.adapters.applovin.banner

import adparams.AdParamsListener
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import callbacks.BannerCallbackListener
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.adapters.applovin.AppLovinUnitParams
import com.appodeal.ads.adapters.bidon.BidonUnitParams
import com.appodeal.ads.adapters.bidon.banner.BidonBannerListener
import com.appodeal.ads.adapters.iab.mraid.unified.BannerViewCallback
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdController
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdFactory
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidViewCallback
import com.appodeal.ads.adapters.iab.unified.IabAdLoader
import com.appodeal.ads.adapters.iab.utils.IabScopes
import com.appodeal.ads.adapters.inmobi.InMobiUnitParams
import com.appodeal.ads.adapters.inmobi.banner.InMobiBannerListener
import com.appodeal.ads.adapters.mytarget.MyTargetUnitParams
import com.appodeal.ads.adapters.unityads.UnityUnitParams
import com.appodeal.ads.adapters.unityads.banner.UnityBannerListener
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedAdUtils
import com.appodeal.ads.unified.UnifiedBanner
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedBannerParams
import com.appodeal.ads.unified.UnifiedViewAdCallback
import com.appodeal.ads.unified.UnifiedViewAdParams
import com.inmobi.ads.InMobiBanner
import com.moloco.sdk.internal.publisher.e0_2
import com.my.target.ads.MyTargetView
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import com.unity3d.services.banners.UnityBannerSize
import coroutine.Launcher
import kotlin.Pair
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import org.bidon.sdk.BidonSdk
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerView
import tasks.AdLoadTask

/**
 * kind must match the AdUnitParams subtype given to load: 0 AppLovinUnitParams, 1 BidonUnitParams,
 * 2 MraidAdParams, 3 InMobiUnitParams, 4 MyTargetUnitParams, any other value UnityUnitParams; a
 * mismatch throws ClassCastException.
 */
class NetworkBanner(
    @JvmField val kind: Int,
) : UnifiedBanner(), MraidAdFactory {
    /**
     * Holds the view built by load, or the controller from the secondary constructor, so show,
     * mediation and destroy calls can reach it; its runtime type depends on kind.
     */
    @JvmField
    var adView: Any? = null

    /**
     * Kind 2 branches cast adView to a non-null MraidAdController, so kind 2 instances need to be
     * built through this constructor.
     */
    constructor() : this(2) {
        adView = MraidAdController(this)
    }

    /**
     * Markup path: casts params and callback to the banner types, passes them with this factory
     * into the callback object given to IabAdLoader, and launches the load task on the shared
     * IabScopes scope, so the call returns before loading ends.
     */
    override fun loadAd(
        context: Context,
        params: UnifiedAdParams,
        adParams: MraidAdParams,
        callback: UnifiedAdCallback,
        content: String?,
    ) {
        params as UnifiedBannerParams
        callback as UnifiedBannerCallback
        val loadCallback = b_2(this, params, callback, false, 13)
        val loader = IabAdLoader(context, content, adParams.adConfig, AdParamsListener(adParams), loadCallback)
        // The mask 3 leaves the context and start arguments at their defaults
        Launcher.launch(IabScopes.scope.value as CoroutineScope, null, null, AdLoadTask(loader, null, 1), 3)
    }

    /**
     * Returns a BannerViewCallback built from the banner callback, adParams and its displayConfig;
     * the casts throw if non-banner params or callback are passed.
     */
    override fun createViewCallback(
        params: UnifiedViewAdParams,
        adParams: MraidAdParams,
        callback: UnifiedViewAdCallback,
    ): MraidViewCallback {
        params as UnifiedBannerParams
        callback as UnifiedBannerCallback
        return BannerViewCallback(callback, adParams, adParams.displayConfig)
    }

    /**
     * Each branch casts params and callback to the banner types first, so a non-banner call throws
     * before any view is created.
     */
    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedAdParams,
        adUnitParams: AdUnitParams,
        callback: UnifiedAdCallback,
    ) {
        when(kind) {
            0 -> {
                params as UnifiedBannerParams
                adUnitParams as AppLovinUnitParams
                callback as UnifiedBannerCallback
                // Leaderboard size when params reports the context needs it, otherwise the
                // standard banner size.
                val adSize = when {
                    params.needLeaderBoard(contextProvider.applicationContext) -> AppLovinAdSize.LEADER
                    else -> AppLovinAdSize.BANNER
                }
                AppLovinAdView(adSize, adUnitParams.zoneId).apply {
                    adView = this
                    // One listener object handles both load and click events for this view.
                    val adListener = AdLoadListener(callback, this, 0)
                    setAdLoadListener(adListener)
                    setAdClickListener(adListener)
                    loadNextAd()
                }
            }
            1 -> {
                params as UnifiedBannerParams
                adUnitParams as BidonUnitParams
                callback as UnifiedBannerCallback
                val activity = contextProvider.resumedActivity
                // This source needs a resumed activity; without one the load fails at once with
                // InternalError and adView keeps its previous value.
                if (activity == null) {
                    callback.onAdLoadFailed(LoadingError.InternalError)
                    return
                }
                val bannerView = BannerView(
                    activity.applicationContext,
                    adUnitId = adUnitParams.adUnitId,
                )
                adView = bannerView
                bannerView.apply {
                    // Adaptive is tested before leaderboard, so a smart-banner setting wins even
                    // where a leaderboard would apply.
                    setBannerFormat(
                        when {
                            params.useSmartBanners(activity) -> BannerFormat.Adaptive
                            params.needLeaderBoard(activity) -> BannerFormat.LeaderBoard
                            else -> BannerFormat.Banner
                        }
                    )
                    // A null placement id is sent as default here; onPrepareToShow sets this extra
                    // again from the show-time params.
                    addExtra(
                        "appodeal_placement_id",
                        params.obtainPlacementId() ?: "default"
                    )
                    addExtra("ext", adUnitParams.ext)
                    addExtra("mediator", "appodeal")
                    // Custom attributes are set on the SDK-wide segment rather than on this view.
                    BidonSdk.getSegment().setCustomAttributes(adUnitParams.customAttributes)
                    setBannerListener(BidonBannerListener(this@NetworkBanner, callback, 0))
                    loadAd(activity, adUnitParams.pricefloor)
                }
            }
            2 -> {
                params as UnifiedBannerParams
                callback as UnifiedBannerCallback
                // Uses the controller created by the no-argument constructor; this branch builds
                // no new view.
                val baseAdView = this.adView as MraidAdController
                e0_2.j(
                    contextProvider.applicationContext,
                    params,
                    adUnitParams as MraidAdParams,
                    callback,
                    baseAdView
                )
            }
            3 -> {
                params as UnifiedBannerParams
                adUnitParams as InMobiUnitParams
                callback as UnifiedBannerCallback
                val activity = contextProvider.resumedActivity ?: run {
                    callback.onAdLoadFailed(LoadingError.InternalError)
                    return
                }
                // Sizes are in dp: 728x90 for leaderboard, otherwise 320x50.
                val adSize = if (params.needLeaderBoard(activity)) {
                    Pair(728, 90)
                } else {
                    Pair(320, 50)
                }
                val width = adSize.first
                val height = adSize.second

                val density = UnifiedAdUtils.getScreenDensity(activity)

                InMobiBanner(activity, adUnitParams.placementId).apply {
                    // Layout params are in pixels: 320x50 at density 2.0 becomes 640x100, while
                    // setBannerSize and the listener still get the unscaled 320 and 50.
                    layoutParams = ViewGroup.LayoutParams(
                        (width * density).roundToInt(),
                        (height * density).roundToInt()
                    )
                    setBannerSize(width, height)
                    setExtras(adUnitParams.extras)
                    setEnableAutoRefresh(false)
                    setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
                    setListener(InMobiBannerListener(callback, Pair(width, height)))
                    load()
                    adView = this
                }
            }
            4 -> {
                params as UnifiedBannerParams
                adUnitParams as MyTargetUnitParams
                callback as UnifiedBannerCallback
                val (adSize, height) = params.run {
                    when {
                        useSmartBanners(contextProvider.applicationContext) -> {
                            // Choosing the orientation-based size also turns on refresh-on-rotate
                            // in params, so only the smart path sets it; the height for the
                            // callback comes from that size.
                            MyTargetView.AdSize.getAdSizeForCurrentOrientation(
                                getMaxWidth(contextProvider.applicationContext),
                                contextProvider.applicationContext
                            ).let { adSize ->
                                adSize to adSize.height
                                    .also { setRefreshOnRotate(true) }
                            }
                        }
                        needLeaderBoard(contextProvider.applicationContext) ->
                            MyTargetView.AdSize.ADSIZE_728x90 to 90
                        else ->
                            MyTargetView.AdSize.ADSIZE_320x50 to 50
                    }
                }

                // Built with the application context; the chosen height goes to the callback
                // listener.
                adView = MyTargetView(contextProvider.applicationContext).apply {
                    setSlotId(adUnitParams.slotId)
                    setAdSize(adSize)
                    setRefreshAd(false)
                    // Copies the unit's custom params into the view's own custom params object
                    // before load.
                    adUnitParams.applyCustomParams(customParams)
                    setListener(BannerCallbackListener(callback, height, 1))
                    load()
                }
            }
            else -> {
                params as UnifiedBannerParams
                adUnitParams as UnityUnitParams
                callback as UnifiedBannerCallback
                val bannerSize = when {
                    params.needLeaderBoard(contextProvider.applicationContext) ->
                        UnityBannerSize(728, 90)
                    else -> UnityBannerSize(320, 50)
                }
                val activity = contextProvider.resumedActivity
                if (activity != null) {
                    // An empty placement id falls back to banner.
                    adView = com.unity3d.services.banners.BannerView(
                        activity,
                        adUnitParams.placementId.ifEmpty { "banner" },
                        bannerSize
                    ).apply {
                        setListener(UnityBannerListener(callback))
                        load()
                    }
                } else {
                    // No resumed activity means an immediate InternalError and adView is left
                    // unchanged.
                    callback.onAdLoadFailed(LoadingError.InternalError)
                }
            }
        }
    }

    /**
     * Kinds 1 and 2 run the superclass step first, then show through the stored view; a null
     * BannerView is skipped, while kind 2 needs its controller to be present.
     */
    override fun onPrepareToShow(activity: Activity, params: UnifiedAdParams) {
        when(kind) {
            1 -> {
                params as UnifiedBannerParams
                super.onPrepareToShow(activity, params)
                (adView as BannerView?)?.apply {
                    addExtra("appodeal_placement_id", params.obtainPlacementId())
                    showAd()
                }
            }
            2 -> {
                params as UnifiedBannerParams
                super.onPrepareToShow(activity, params)
                (adView as MraidAdController).prepareToShow(activity, params)
            }
            else -> super.onPrepareToShow(activity, params)
        }
    }

    /**
     * Only kind 1 reports the win to its view; other kinds use the superclass behavior alone.
     */
    override fun onMediationWin() {
        when(kind) {
            1-> {
                super.onMediationWin()
                (adView as BannerView?)?.notifyWin()
            }
            else -> super.onMediationWin()
        }
    }

    /**
     * Kind 1 also passes the loss to its view with the winner's eCPM; a null winner name becomes
     * the text null.
     */
    override fun onMediationLoss(winnerNetworkName: String?, winnerECPM: Double) {
        when(kind) {
            1-> {
                super.onMediationLoss(winnerNetworkName, winnerECPM)
                (adView as BannerView?)?.notifyLoss(winnerNetworkName ?: "null", winnerECPM)
            }
            else -> super.onMediationLoss(winnerNetworkName, winnerECPM)
        }
    }

    /**
     * Kind 2 passes finish on to its controller after the superclass step.
     */
    override fun onFinished() {
        when(kind) {
            2 -> {
                super.onFinished()
                (adView as MraidAdController).onFinished()
            }
            else -> super.onFinished()
        }
    }

    /**
     * Kind 2 passes the click on to its controller after the superclass step.
     */
    override fun onClicked() {
        when(kind) {
            2 -> {
                super.onClicked()
                (adView as MraidAdController).onClicked()
            }
            else -> super.onClicked()
        }
    }

    /**
     * Each branch casts adView to the type its load created, so a view left by another kind would
     * throw here.
     */
    override fun onDestroy() {
        when(kind) {
            0 -> {
                (adView as AppLovinAdView?)?.also {
                    it.destroy()
                    adView = null
                }
            }
            1 -> {
                (adView as BannerView?)?.destroyAd()
                adView = null
            }
            // The controller stays in adView after its own onDestroy, unlike the other kinds.
            2 -> (adView as MraidAdController).onDestroy()
            3 -> {
                (adView as InMobiBanner?)?.destroy()
                adView = null
            }
            4 -> {
                (adView as MyTargetView?)?.also {
                    it.destroy()
                    adView = null
                }
            }
            else-> {
                (adView as com.unity3d.services.banners.BannerView?)?.also {
                    it.destroy()
                    adView = null
                }
            }
        }
    }
}
