/*
 * Dispatches a click to one of 29 numbered behaviours, chosen by the action number given at
 * construction, so one listener class serves many buttons. Each case does one of these: finishes
 * the hosting Activity, starts another Activity with an explicit Intent, changes flags in
 * AppServices.settings(), acts on the shared MainActivity audio player, or passes the context to
 * e0_2 or a_2. openPremium logs a default analytics event before it hands off. goToWeb picks how
 * to apply the open animation based on the platform level. Only the action number is stored, so
 * one instance can handle any number of clicks.
 */
package com.smaato.sdk.core.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.view.View
import analytics.AnalyticsLogger.Companion.logDefault
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.AboutActivity
import com.calnebex.zenrotro.activities.BenchmarkActivity
import com.calnebex.zenrotro.activities.CookieActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.PromocodesControlActivity
import com.calnebex.zenrotro.activities.SettingsActivity
import com.calnebex.zenrotro.activities.TestActivity
import com.calnebex.zenrotro.activities.TestPacksActivity
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.ZenroTroActivity
import io.sentry.config.a_2
import services.AppServices

/**
 * ActionClickListener: action picks the behaviour, and any value outside 0 to 28 opens CookieActivity.
 */
class a_2(@JvmField val action: Int) : View.OnClickListener {
    /**
     * The context is read from the clicked view on every click rather than kept as a field.
     */
    override fun onClick(view: View) {
        // Several numbers share one behaviour. 2, 9, 25, 26, 27 and 28 all finish the host only
        // when the context is an Activity, and 13, 16 and 24 all call openPremium with "more".
        when (action) {
            0 -> ProgressView.a(view)
            // Action 1 does nothing on click.
            1 -> {}
            2 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            3 -> {
                // Sets six tutorial flags to true, one after another, each through its own
                // AppServices.settings() lookup.
                AppServices.settings().isTutorialFingerMenuLibrary = true
                AppServices.settings().isTutorialMenuLibrary = true
                AppServices.settings().isTutorialMenuPackListen = true
                AppServices.settings().isTutorialMenuPackClick = true
                AppServices.settings().isTutorialMenuHistory = true
                AppServices.settings().isTutorialLikeMenu = true
            }

            4 -> {
                view.context.startActivity(Intent(view.context, TestPacksActivity::class.java))
            }

            5 -> {
                view.context.startActivity(Intent(view.context, TestActivity::class.java))
            }

            6 -> {
                view.context.startActivity(Intent(view.context, BenchmarkActivity::class.java))
            }

            7 -> {
                view.context.startActivity(Intent(view.context, PromocodesControlActivity::class.java))
            }

            8 -> {
                // Replaces the history with a new empty HashSet instead of clearing the existing
                // one, then sets both the seen calendar pack and its name to null.
                AppServices.settings().historyPacks = HashSet()
                val settings = AppServices.settings()
                settings.seenCalendarPack = null
                settings.seenCalendarPackName = null
            }

            9 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            10 -> {
                // MainActivity.audioPlayer must be set before this click. The player's native
                // handle, not the player object, is passed to the static AudioPlayer call.
                val audioPlayer = MainActivity.audioPlayer
                AudioPlayer.clearBuffer(audioPlayer!!.nativeHandle)
            }

            11 -> {
                val context = view.context
                (context as Activity).finish()
            }

            12 -> {
                val audioPlayer = MainActivity.audioPlayer
                // Has the same precondition as action 10, but calls resetBufferHard instead of
                // clearBuffer.
                AudioPlayer.resetBufferHard(audioPlayer!!.nativeHandle)
            }

            13 -> openPremium(view, "more")
            14 -> e0_2.Q(view.context, R.string.zero_x6_01)
            15 -> e0_2.Q(view.context, R.string.zero_003)
            16 -> openPremium(view, "more")
            17 -> view.context.startActivity(Intent(view.context, SettingsActivity::class.java))
            18 -> {
                val context = view.context
                // Any context that is not an ZenroTroActivity makes this a no-op.
                if (context !is ZenroTroActivity) return

                // Opens a pack picked at random from all loaded packs, passing true as the second
                // argument. random() throws NoSuchElementException when the packs map is empty, so
                // at least one pack must be loaded.
                context.openPack(AppServices.packs().packs.values.random(), true)
            }

            19 -> view.context.startActivity(Intent(view.context, AboutActivity::class.java))
            20 -> e0_2.Q(view.context, R.string.zero_08)
            // Passes the Play Store listing URL for the app's own package to e0_2.R.
            21 -> e0_2.R(view.context, "https://play.google.com/store/apps/details?id=com.calnebex.zenrotro")
            22 -> e0_2.Q(view.context, R.string.zero_08u)
            23 -> e0_2.Q(view.context, R.string.zero_01)
            24 -> openPremium(view, "more")
            25 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            26 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            27 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            28 -> {
                val context = view.context
                if (context is Activity) {
                    context.finish()
                }
            }

            else -> goToWeb(view)
        }
    }

    private fun handleView(view: View) {}
    /**
     * Logs a default analytics event first, then passes the context, true and the type label to
     * a_2.z. Every current caller passes "more".
     */
    private fun openPremium(view: View, type: String) {
        AppServices.analytics().logDefault()
        val context = view.context
        a_2.z(context, true, type)
    }

    private fun goToWeb(view: View) {
        val context = view.context
        val intent = Intent(context, CookieActivity::class.java)
        // From API 33 on, the enter and exit animations travel in the ActivityOptions bundle that
        // is passed with startActivity.
        if (Build.VERSION.SDK_INT >= 33) {
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    context, R.anim.open_pack_layout_in, R.anim.xsb_3
                ).toBundle()
            )
        } else {
            // Below API 33, the transition is overridden right after startActivity, and
            // startActivity must come first for overridePendingTransition to apply. A non-Activity
            // context starts CookieActivity without the custom animation.
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.open_pack_layout_in, R.anim.xsb_3
                )
            }
        }
    }
}
