package com.calnebex.zenrotro.activities

import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.data.ads.AdsManager.AdType
import services.AppServices

/**
 * One tick of the paid pack's interstitial wait: once the interstitial is loaded it is shown,
 * and when it closes the pack opens.
 */
class InterstitialTicker(
    private val fragment: FloatPackActivity.PackStateFragment.PaidPackFragment.InterstitialLoadFragment
) : () -> Unit {
    private var shown = false

    override fun invoke() {
        val activity = fragment.activity as? FloatPackActivity ?: return
        if (shown || !AppServices.adManager().adFor(AdType.InterstitialFreePack).isLoaded) return
        shown = true
        AppServices.adManager().showAd(AdType.InterstitialFreePack, CalnebexActivity.instance ?: activity) {
            activity.routeToMain()
        }
    }
}
