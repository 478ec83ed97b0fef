/*
 * Adapts Appodeal's interstitial type (mask 3) to AdAdapter. showAd reports true at once if an
 * interstitial is already loaded; otherwise it stores the listener in a ResetCallback, registers
 * this instance's callbacks and asks Appodeal to cache. Loaded state and lastShowTime are shared
 * by all instances, whatever their name.
 */
package ads

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.vungle.ads.internal.ui.a_2

open class InterstitialAd2(name: String, val timeoutMs: Int) : AdAdapter(name, name) {

    /**
     * Defaults timeoutMs to 60000.
     */
    constructor(name: String) : this(name, 60000)

    val callbacks = InterstitialCallback(this)

    /**
     * Queries the SDK-wide interstitial state, so every InterstitialAd2 gives the same answer.
     */
    final override fun isLoaded(): Boolean = Appodeal.isLoaded(3)

    final override fun showAd(activity: Activity, onComplete: ((Any?) -> Any?)?) {
        if (Appodeal.isLoaded(3)) {
            onComplete?.invoke(true)
        } else {
            showCallback = if (onComplete != null) ResetCallback(this, onComplete, 0) else null
            // Registering on each cache request points the SDK's single interstitial listener at
            // whichever instance asked last.
            Appodeal.setInterstitialCallbacks(callbacks)
            Appodeal.cache(activity, 3)
        }
    }

    final override fun hideAd(activity: Activity, onResult: ((Any?) -> Any?)?) {
        // Runs on the UI thread, because SDK display calls need it; 8 selects this adapter's
        // branch in a_2.
        activity.runOnUiThread(a_2(this, onResult, activity, 8))
    }

    // Shared by every interstitial instance.
    open var lastShowTime: Long
        get() = sharedLastShowTime
        set(value) {
            sharedLastShowTime = value
        }

    companion object {
        @JvmField
        var sharedLastShowTime: Long = 0
    }
}
