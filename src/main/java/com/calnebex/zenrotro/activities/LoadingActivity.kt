/*
 * Shows a small centred loading box with a message and a spinner over a transparent window, may
 * show an interstitial ad or make the "pre_tutor" call, then hands off to MainActivity and closes
 * itself. The hand-off runs in a coroutine started in onCreate. If the activity is paused at that
 * moment, the coroutine only sets finishPending, and onResume completes the hand-off. The paused,
 * finishPending and launched flags keep MainActivity from being started twice. The public finish()
 * does nothing, so the screen closes only through super.finish after launchMain.
 */
package com.calnebex.zenrotro.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import app.billing.PurchaseGroup
import com.calnebex.zenrotro.data.ads.AdsManager.AdType as ShowAdResult
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import services.AppServices

class LoadingActivity: ZenroTroPackActivity(false) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private val messageView by lazy {
        TextView(this)
    }
    private val progressBar by lazy {
        ProgressBar(this)
    }

    /**
     * Set in onPause and cleared in onResume; the hand-off coroutine reads it to decide whether to
     * defer.
     */
    private var paused = false
    private var finishPending = false
    /**
     * Set by every launchMain call, including the fromMain case that starts nothing, so onResume
     * never retries the hand-off.
     */
    private var launched = false
    private var fromMain = false

    /**
     * When the screen was opened from the main screen, no new MainActivity is started; the
     * caller's super.finish then just returns to the existing one.
     */
    fun launchMain() {
        launched = true
        if (fromMain) return
        startActivity(Intent(this, MainActivity::class.java)
            .putExtra("pack", packName)
            .putExtra("isTutorial", isTutorial)
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = LinearLayout(this).apply {
            background = ContextCompat.getDrawable(context, R.drawable.info_black_block)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = dpToPx(10f).toInt()
            setPadding(padding, padding, padding, padding)
        }

        rootView.addView(messageView)
        rootView.addView(progressBar)
        setContentView(rootView)

        // A missing extra or missing extras both yield false.
        fromMain = intent.extras?.getBoolean("from_main", false) ?: false

        // Clearing the decor background leaves only the rounded block from the layout visible.
        window.decorView.background = null
        setFinishOnTouchOutside(false)

        // Premium users reach neither branch. A tutorial opened from the main screen also skips
        // both, because the second branch requires a non-tutorial pack.
        if (isTutorial && !AppServices.isPremium() && !fromMain) {
            io.sentry.config.a_2.z(this, false, "pre_tutor")
        } else if (!isTutorial && !AppServices.isPremium()) {
            // With no pack loaded, no ad is considered.
            pack?.let { loadedPack ->
                if (AppServices.settings().lastPack != loadedPack.name) {
                    (pack?.lazyBilling?.value as PurchaseGroup?)?.let { promo ->
                        val freeState = promo.state
                        // The ad shows only when the pack isn't the last one opened and its free
                        // state is false; a non-Boolean value throws here.
                        if (freeState != null && !(freeState.b as Boolean)) {
                            AppServices.adManager().showAd(ShowAdResult.InterstitialFreePack, this, null)
                        }
                    }
                }
            }
        }

        // The block is dispatched to the main thread, so it runs only after onCreate has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            // While paused the hand-off is postponed until onResume
            if (paused) {
                finishPending = true
            } else {
                launchMain()
                // Calls the base finish directly, because this class's own finish override does
                // nothing.
                super.finish()
            }
        }
    }

    // Closing is only done internally once the main screen has been started
    override fun finish() {}

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // `!launched` stops a second start when the coroutine already handed off before the pause.
        if (finishPending && !launched) {
            launchMain()
            super.finish()
        }
    }

}
