/*
 * Asks the user to unlock a pack by watching a rewarded ad or by buying a subscription. It opens
 * as a transparent dialog over the pack's preview. When the screen resumes after a completed ad,
 * or while the subscription flag is set, it applies the pack and closes. Otherwise the check-ad
 * button stays visible. isRewarded carries the result of the ad from the listener through to the
 * next onResume.
 */
package com.calnebex.zenrotro.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.TimeCounterLoader
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackView

import screens.PackActivity

class AdPack : PackActivity(false) {

    private var isRewarded = false

    /**
     * Only sets the flag; the pack is applied later, in onResume, with source "rewarded".
     */
    private val firstListener: () -> Unit = { isRewarded = true }

    private val secondListener: () -> Unit = { showCheckAd() }

    private val timeCounterLoader by lazy {
        findViewById<TimeCounterLoader>(R.id.time_counter_loader)
    }

    private val loadingView by lazy {
        findViewById<View>(R.id.loading_view)
    }

    /**
     * Hides the loading view, starts the time counter and shows the check-ad button again.
     */
    private fun showCheckAd() {
        loadingView.visibility = View.GONE
        timeCounterLoader.start()
        findViewById<View>(R.id.check_ad)?.visibility = View.VISIBLE
    }

    private fun finishWithSource(source: String) {
        // With no pack context nothing is applied and the activity stays open.
        packContext?.let {
            applyPack(it, pack, source, openMode)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pack_ad)

        val context = packContext
        if (context != null) {
            findViewById<PackView>(R.id.pack_view).setPack(context)
            findViewById<BlurPackImageFrameLayout>(R.id.blur_pack_image).setPack(context)
            findViewById<View>(R.id.check_ad)?.setOnClickListener {
                // If no ad is ready, a toast is shown, and the check-ad state is restored either
                // way.
                if (!RewardedAdsUtils.showAdIfReady(this))
                    Toast.makeText(this, R.string.insignificant_number_of_ads, Toast.LENGTH_SHORT).show()
                showCheckAd()
            }
            findViewById<View>(R.id.get_prime)?.setOnClickListener {
                PreferencesUtils.startBillingIntent(this)
            }
        } else {
            // Without a pack context there is nothing to show or unlock.
            finish()
        }
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        timeCounterLoader.start()
    }

    override fun onPause() {
        super.onPause()
        ZenroTro.listenerRegistry.removeListener()
        showCheckAd()
    }

    override fun onResume() {
        super.onResume()
        // A subscription or a watched rewarded ad unlocks the pack
        if (ZenroTro.unlimited || isRewarded) {
            // For example, unlimited true with isRewarded false passes "subscription", and
            // isRewarded true passes "rewarded" whatever unlimited is.
            finishWithSource(if (isRewarded) "rewarded" else "subscription")
        } else {
            showCheckAd()
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
