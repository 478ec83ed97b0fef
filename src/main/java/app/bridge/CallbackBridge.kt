package app.bridge

import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.n3_2

/**
 * Banner events of one placement; [kind] picks what is done with them. Kind 22: [target] is the
 * banner's placement, whose load callback is told whether the banner loaded.
 */
class CallbackBridge(val target: Any, val kind: Int) : BannerCallbacks {

    override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
        when (kind) {
            22 -> (target as n3_2).loadCallback?.invoke(true)
        }
    }

    override fun onBannerFailedToLoad() {
        when (kind) {
            22 -> (target as n3_2).loadCallback?.invoke(false)
        }
    }

    override fun onBannerShown() {}

    override fun onBannerShowFailed() {}

    override fun onBannerClicked() {}

    override fun onBannerExpired() {}
}
