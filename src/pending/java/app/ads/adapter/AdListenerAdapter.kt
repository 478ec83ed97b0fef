/*
 * Adapts AdMob AdListener events to one of four targets chosen by kind: 0 is an AdViewRequest, 1 a
 * UnifiedBannerCallback, 2 a UnifiedMrecCallback and 3 an InlineAdRequest. Each override first
 * calls the AdListener super method, then casts target to the type its kind names and forwards the
 * event. The unified callbacks (kinds 1 and 2) receive only clicks, opens and load failures, while
 * the request targets receive every event. The secondary constructors fix kinds 1 and 2; the
 * primary one accepts any pair, so target must match kind or the cast throws ClassCastException.
 */
package app.ads.adapter

import app.ads.views.InlineAdRequest

import com.appodeal.ads.adapters.admob.unified.UnifiedAdmobNetwork
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdListenerAdapter(
    private val target: Any,
    private val kind: Int
) : AdListener() {

    /**
     * Pinning kind here keeps each branch's cast in line with the callback type that was passed
     * in.
     */
    constructor(callback: UnifiedBannerCallback) : this(callback, 1)
    constructor(callback: UnifiedMrecCallback) : this(callback, 2)

    /**
     * Only kinds 0 and 3 forward a load success; a unified callback (kind 1 or 2) gets nothing
     * beyond the super call.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                (target as AdViewRequest).listener.onAdLoaded()
            }

            3 -> {
                super.onAdLoaded()
                (target as InlineAdRequest).listener.onAdLoaded()
            }

            else -> super.onAdLoaded()
        }
    }

    /**
     * As with onAdLoaded, impressions reach only kinds 0 and 3, and onAdClosed below follows the
     * same split.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (target as AdViewRequest).listener.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (target as InlineAdRequest).listener.onAdImpression()
            }

            else -> super.onAdImpression()
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                (target as AdViewRequest).listener.onAdClicked()
            }

            1 -> {
                super.onAdClicked()
                (target as UnifiedBannerCallback).onAdClicked()
            }

            2 -> {
                super.onAdClicked()
                (target as UnifiedMrecCallback).onAdClicked()
            }

            else -> {
                // Any kind outside 0 to 2 lands here and is cast to InlineAdRequest, so kind 3 and
                // any other value take this path.
                super.onAdClicked()
                (target as InlineAdRequest).listener.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                (target as AdViewRequest).listener.onAdClosed()
            }

            3 -> {
                super.onAdClosed()
                (target as InlineAdRequest).listener.onAdClosed()
            }

            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val bannerCallback = target as AdViewRequest
                // The adView is detached from the host's container before the listener hears of
                // the failure, and removal is skipped when either the container or the adView is
                // null.
                bannerCallback.host.container?.run {
                    val adView = bannerCallback.host.adView
                    if (adView != null) {
                        removeView(adView)
                    }
                }
                bannerCallback.listener.onAdFailedToLoad(loadAdError.code, loadAdError.message)
            }

            1 -> {
                super.onAdFailedToLoad(loadAdError)
                // Typing the callback as UnifiedAdCallback lets printError and onAdLoadFailed go
                // through the shared supertype, and mapError turns the AdMob LoadAdError into the
                // unified error value.
                val callback: UnifiedAdCallback = target as UnifiedBannerCallback
                callback.printError(loadAdError.message, loadAdError.code)
                callback.onAdLoadFailed(UnifiedAdmobNetwork.mapError(loadAdError))
            }

            2 -> {
                super.onAdFailedToLoad(loadAdError)
                val callback: UnifiedAdCallback = target as UnifiedMrecCallback
                callback.printError(loadAdError.message, loadAdError.code)
                callback.onAdLoadFailed(UnifiedAdmobNetwork.mapError(loadAdError))
            }

            else -> {
                super.onAdFailedToLoad(loadAdError)
                val mrecCallback = target as InlineAdRequest
                // This is the same detach-then-report sequence as kind 0, applied to the
                // InlineAdRequest host.
                mrecCallback.host.container?.run {
                    val adView = mrecCallback.host.adView
                    if (adView != null) {
                        removeView(adView)
                    }
                }
                mrecCallback.listener.onAdFailedToLoad(loadAdError.code, loadAdError.message)
            }
        }
    }

    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                (target as AdViewRequest).listener.onAdOpened()
            }

            // For unified callbacks an opened ad is reported as a click, so a click followed by an
            // open produces onAdClicked twice.
            1 -> {
                super.onAdOpened()
                (target as UnifiedBannerCallback).onAdClicked()
            }

            2 -> {
                super.onAdOpened()
                (target as UnifiedMrecCallback).onAdClicked()
            }

            else -> {
                super.onAdOpened()
                (target as InlineAdRequest).listener.onAdOpened()
            }
        }
    }
}
