/*
 * Turns callbacks from ad SDKs, Play Billing, ExoPlayer listener sets and several app interfaces
 * into calls on objects captured when the instance is built. Each instance holds an integer type
 * plus a target and an argument. Each callback casts those two back to the classes its branch
 * expects and forwards them together with the callback's own values. Interfaces served by several
 * call sites (reward, track info, get, product details, listener-set events) pick a branch by
 * type, and the rest ignore it. The fields are read-only, so an instance built with mismatched
 * objects fails with a ClassCastException only when its callback runs, not when it is created.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.content.Context
import android.os.Handler

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.appodeal.ads.utils.Log
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.OnConsentFormDismissedListener
import com.appodeal.consent.OnConsentFormLoadSuccessListener
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.renlarix.sdk.AdController
import com.renlarix.sdk.fullscreen.BaseContentController
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.pubmatic.sdk.common.cache.POBCacheManager
import com.unity3d.ads.IUnityAdsTokenListener

import app.billing.BillingManager
import app.billing.ProductItem
import common.Observer
import download.FileDownloadCallback
import ml.Model
import ml.TaskHandler
import collections.CollectionUtil

import io.bidmachine.AdRequest
import io.bidmachine.NetworkConfig
import io.bidmachine.l_2
import io.bidmachine.n_2

import java.io.File
import java.util.ArrayList

/**
 * Routes callbacks of several SDKs and libraries to the captured [target] and [argument];
 * [type] selects the behaviour for interfaces shared by several call sites.
 */
class b_2(val type: Int, val target: Any?, val argument: Any?) :
    OnUserEarnedRewardListener, MolocoBidTokenListener, MolocoInitializationListener,
    IUnityAdsTokenListener, AudienceNetworkAds.InitListener, OnConsentFormLoadSuccessListener,
    ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>,
    AdController.FullscreenAdBridge, POBCacheManager.ProfileResultListener, AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener, FileDownloadCallback, Observer {

    /**
     * Builds a type 27 instance and stores the parameters in swapped order: priceMicros becomes
     * target and errorMessage becomes argument. get() reads them back the same way, so (msg, 1.5)
     * leads to AdRequest.a(msg, 1.5). Changing the order here breaks that call.
     */
    constructor(errorMessage: String?, priceMicros: Double?) : this(
        27,
        priceMicros,
        errorMessage
    )

    override fun onUserEarnedReward(item: RewardItem) {
        // Type 0 forwards the reward to the Ad Manager adapter. Every other type, not only one
        // specific value, goes to the plain Google adapter, so a new type value silently lands in
        // the second branch.
        when (type) {
            0 -> GoogleAdManagerMediationAdapter.a(
                target as GoogleAdManagerMediationAdapter?,
                argument as String?,
                item
            )

            else -> GoogleMediationAdapter.a(target as GoogleMediationAdapter?, argument as String?, item)
        }
    }

    /**
     * The type is ignored here. The token and the error type are passed on together, so the
     * adapter decides what an empty token or an error means for the signal listener.
     */
    override fun onBidTokenResult(token: String, errorType: MolocoAdError.ErrorType) {
        MolocoMediationAdapter.h(
            target as MolocoMediationAdapter?,
            argument as MaxSignalCollectionListener?,
            token,
            errorType
        )
    }

    override fun onUnityAdsTokenReady(token: String) {
        UnityAdsMediationAdapter.a(
            target as UnityAdsMediationAdapter?,
            argument as MaxSignalCollectionListener?,
            token
        )
    }

    /**
     * Runs with target as the Meta initializer and argument as a Context. The Context is used only
     * for its main looper and would fail the cast if it were anything else.
     */
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val metaInitializer = target as com.appodeal.ads.adapters.meta.c_2
        with(argument as Context) {
            Log.log("Network", "Log", "Meta " + result.message)
            // The success flag and the cleared b flag are written before the listeners are copied.
            // The posted task therefore runs after both fields already reflect this result.
            metaInitializer.c = result.isSuccess
            metaInitializer.b = false
            if (metaInitializer.a != null) {
                // Copies the listener list while holding the class lock. The task posted to the
                // main thread then works on a snapshot that later changes to the original list
                // cannot affect.
                val listeners = synchronized(com.appodeal.ads.adapters.meta.c_2::class.java) {
                    ArrayList(metaInitializer.a)
                }
                // Posting to the main looper means the listeners run on the UI thread, whichever
                // thread the Audience Network SDK used for this callback.
                Handler(mainLooper).post(
                    androidx.fragment.app.c_2(
                        metaInitializer,
                        listeners,
                        result,
                        21
                    )
                )
            }
        }
    }

    override fun onMolocoInitializationStatus(status: MolocoInitStatus) {
        MolocoMediationAdapter.g(
            target as MolocoMediationAdapter?,
            argument as MaxAdapter.OnCompletionListener?,
            status
        )
    }

    override fun loadRules(file: File) {
        with (target as TaskHandler) {
            // Model and rule file are set before the callback runs so it can read both, and they
            // are set even when no callback is present.
            model = argument as Model
            ruleFile = file
            // The callback is read once into a local, so the null check and the run() call act on
            // the same value.
            val callback = onPostExecute
            if (callback != null) {
                callback.run()
            }
        }
    }

    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        trackIndices: IntArray
    ): List<DefaultTrackSelector.TrackInfo> {
        // Type 19 passes the argument as an IntArray. Any other type passes it as a String, so the
        // argument must match the type chosen when the instance was built.
        return when (type) {
            19 -> DefaultTrackSelector.b(
                target as DefaultTrackSelector.Parameters?,
                argument as IntArray?,
                rendererIndex,
                group,
                trackIndices
            )

            else -> DefaultTrackSelector.e(
                target as DefaultTrackSelector.Parameters?,
                argument as String?,
                rendererIndex,
                group,
                trackIndices
            )
        }
    }

    override fun onAdClosed() {
        // Ignores the type and hands the closed event to the controller together with its content
        // listener, which may be null.
        BaseContentController.a(
            target as BaseContentController?,
            argument as com.renlarix.sdk.fullscreen.BaseContentController.ContentListener?
        )
    }

    override fun get(): Any? {
        // Type 27 comes from the secondary constructor. Type 28 casts target to NetworkConfig and
        // argument to String. Any other type returns a text built from field l of target followed
        // by the argument. In that branch the cast binds tighter than the string concatenation.
        return when(type) {
            27 -> AdRequest.a(argument as String?, target as Double?)
            28 -> AdRequest.d(target as NetworkConfig?, argument as String?)
            else -> "processClosed (" + (target as l_2).l + ") - " + argument as n_2?
        }
    }

    override fun onProfileResult(success: Boolean) {
        // Forwards the profile result, whether it succeeded or failed, along with the stored
        // Context. The type plays no part.
        POBCacheManager.b(target as POBCacheManager?, argument as Context?, success)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // Target must be the Activity that shows the loaded form, and argument the listener
        // notified when it is dismissed.
        ConsentManager.a(target as Activity?, argument as OnConsentFormDismissedListener?, form)
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        with(target as BillingManager) {
            // Response code 0 is the Play Billing OK code. On any other code the purchase is left
            // unhandled and nothing is reported.
            if (result.getResponseCode() == 0) {
                this.handlePurchase(argument as Purchase)
            }
        }
    }

    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        when (type) {
            // Type 24 handles a batch query: target is the BillingManager and argument is the list
            // of items that were queried. Any other type handles a single item.
            24 -> with(target as BillingManager) {
                val productItems: ArrayList<ProductItem> = argument as ArrayList<ProductItem>
                // Keeps the billing debug message when there is one. Otherwise it stores "PRODUCTS
                // NOT FOUND" for an empty result and an empty string when products came back.
                lastDebugMessage = result.debugMessage.ifEmpty {
                    if (list.isEmpty()) "PRODUCTS NOT FOUND" else ""
                }
                android.util.Log.d(
                    "BillingData",
                    "Purchases list query debug: ${
                        result.debugMessage.ifEmpty {
                            if (list.isNotEmpty()) "OK" else "NOT_FOUND"
                        }
                    }"
                )
                if (result.responseCode == 0) {
                    android.util.Log.d(
                        "BillingData",
                        "Purchases list query debug responseCode: ${"OK"} with ${list.size} objects"
                    )
                    // Matches each returned product to the first item with the same productId. A
                    // returned product with no matching item is only logged, and an item with no
                    // returned product keeps its earlier details.
                    for (product in list) {
                        productItems.firstOrNull() { it.productId == product.productId }
                            ?.setProductDetails(this, product)
                            ?: android.util.Log.d(
                                "BillingData",
                                "ProductDetails ${product.productId} not found product in list"
                            )
                    }
                } else {
                    android.util.Log.d("BillingData", "Purchases list query debug responseCode: ${"NOT OK"}")
                }
                // Every item is cleared back to not queried, on success and on failure alike, so
                // waiting observers are always released.
                for (product in productItems) {
                    product.queried.setValue(false)
                }
            }

            else -> with(target as ProductItem) {
                val debugMessage =
                    result.debugMessage.ifEmpty { if (list.isEmpty()) "PRODUCT NOT FOUND" else "" }
                // The single-item path stores the debug message, or its fallback text, in token.
                // For example, an empty message with no results gives "PRODUCT NOT FOUND".
                token = debugMessage
                val debugMessage2 =
                    result.debugMessage.ifEmpty { if (list.isNotEmpty()) "OK" else "NOT_FOUND" }
                android.util.Log.d("Product", "Purchase ${productId} query debug: ${debugMessage2}")
                // Details are applied only on OK with at least one result, and only the first
                // returned product is used.
                if (result.responseCode == 0 && !list.isEmpty()) {
                    setProductDetails(argument as BillingManager, CollectionUtil.first(list) as ProductDetails)
                }
                // Cleared on every path so the item never stays marked as being queried.
                queried.setValue(false)
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Chooses the analytics event by type. The cast of argument must match that event's
        // payload, and every unlisted type falls through to the video-size event.
        when (type) {
            8 -> DefaultAnalyticsCollector.z(
                target as AnalyticsListener.EventTime?,
                argument as AudioAttributes?,
                listener as AnalyticsListener?
            )

            9 -> DefaultAnalyticsCollector.Z(
                target as AnalyticsListener.EventTime?,
                argument as PlaybackParameters?,
                listener as AnalyticsListener?
            )

            11 -> DefaultAnalyticsCollector.c0(
                target as AnalyticsListener.EventTime?,
                argument as CueGroup?,
                listener as AnalyticsListener?
            )

            12 -> DefaultAnalyticsCollector.D(
                target as AnalyticsListener.EventTime?,
                argument as Player.Commands?,
                listener as AnalyticsListener?
            )

            13 -> DefaultAnalyticsCollector.n(
                target as AnalyticsListener.EventTime?,
                argument as TrackSelectionParameters?,
                listener as AnalyticsListener?
            )

            14 -> DefaultAnalyticsCollector.g0(
                target as AnalyticsListener.EventTime?,
                argument as List<*>?,
                listener as AnalyticsListener?
            )

            15 -> DefaultAnalyticsCollector.T(
                target as AnalyticsListener.EventTime?,
                argument as Tracks?,
                listener as AnalyticsListener?
            )

            16 -> DefaultAnalyticsCollector.F(
                target as AnalyticsListener.EventTime?,
                argument as DeviceInfo?,
                listener as AnalyticsListener?
            )

            17 -> DefaultAnalyticsCollector.X(
                target as AnalyticsListener.EventTime?,
                argument as Metadata?,
                listener as AnalyticsListener?
            )

            else -> DefaultAnalyticsCollector.M(
                target as AnalyticsListener.EventTime?,
                argument as VideoSize?,
                listener as AnalyticsListener?
            )
        }
    }

    /**
     * Runs for the iteration-finished event whatever the type is. It passes the collector, the
     * player and the accumulated event flags on to each listener.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.W(
            target as DefaultAnalyticsCollector?,
            argument as Player?,
            listener as AnalyticsListener?,
            flags
        )
    }
}
