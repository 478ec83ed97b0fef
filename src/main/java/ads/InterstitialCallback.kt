package ads

import android.util.Log
import com.appodeal.ads.InterstitialCallbacks

/**
 * Appodeal interstitial callbacks of one [InterstitialAd2]: they pass load results to its
 * pending callbacks and the show result to showCallback.
 */
class InterstitialCallback(val ad: InterstitialAd2) : InterstitialCallbacks {

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        Log.i("AppodealAds_Interstitial", ad.placement + " loaded")
        ad.loadCallback?.invoke(true)
        // A request made by showAd while nothing was cached waits in showCallback for the load.
        ad.showCallback?.invoke(true)
    }

    override fun onInterstitialShown() {
        Log.i("AppodealAds_Interstitial", ad.placement + " shown")
    }

    /** The show result is reported once the ad is closed, so the caller resumes after it. */
    override fun onInterstitialClosed() {
        Log.i("AppodealAds_Interstitial", ad.placement + " closed")
        ad.showCallback?.invoke(true)
    }
}
