/*
 * Adapts Appodeal rewarded video (mask 128) to AdAdapter, mirroring InterstitialAd2. Because
 * AdManager turns off auto-cache for 128, the cache call in showAd is what loads a rewarded ad.
 * All instances share one SDK loaded state.
 */
package ads

import android.app.Activity
import app.dispatch2.AdCallbackAdapter
import com.appodeal.ads.Appodeal
import com.vungle.ads.internal.ui.a_2

class RewardedAd2(name: String) : AdAdapter(name, name) {

    val callback: AdCallbackAdapter = AdCallbackAdapter(this)

    override fun isLoaded(): Boolean = Appodeal.isLoaded(128)

    override fun showAd(activity: Activity, onComplete: ((Any?) -> Any?)?) {
        if (Appodeal.isLoaded(128)) {
            onComplete?.invoke(true)
        } else {
            showCallback = if (onComplete != null) ResetCallback(this, onComplete, 0) else null
            // Re-pointing the SDK's single rewarded listener at this instance routes load events
            // to its showCallback.
            Appodeal.setRewardedVideoCallbacks(callback)
            Appodeal.cache(activity, 128)
        }
    }

    override fun hideAd(activity: Activity, onResult: ((Any?) -> Any?)?) {
        // 9 selects the rewarded branch of a_2 and is run on the UI thread.
        activity.runOnUiThread(a_2(this, onResult, activity, 9))
    }
}
