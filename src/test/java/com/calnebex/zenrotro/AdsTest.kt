/*
 * Drives the menu and pack screens under Robolectric to check ad behaviour: the menu's banner, the
 * interstitial shown on leaving a pack, and unlocking a paid pack by watching ads. Each test sets
 * the installed state through Screens, steps from the launcher to the menu with Screens.next, and
 * then changes stored settings through AppServices before acting. Those settings are shared by
 * every test in the process, so the premium test sets the subscription back in a finally block.
 */
package com.calnebex.zenrotro

import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.AdActivity
import com.appodeal.ads.BannerView
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** Banners, the interstitials' rules, the PAID pack's ad count. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Returns the first child of the menu's ad container, or null when the container has none,
     * which the premium check allows.
     */
    private fun banner(menu: MenuActivity): View? = menu.findViewById<ViewGroup>(R.id.adContainer).getChildAt(0)

    @Test
    fun menuShowsBannerButNotToPremium() {
        Screens.installed(agreed = true, tutorial = false)
        val launcher = Screens.launch()
        val menu = Screens.next(launcher) as MenuActivity
        assertTrue(banner(menu) is BannerView)
        assertEquals(View.VISIBLE, banner(menu)!!.visibility)
        try {
            // Test code only: the subscription is active.
            AppServices.settings().isSubscribed = true
            // The menu is closed and started again from its own intent, so it builds its ad
            // container with the subscription already on; the check then passes whether the
            // container is empty or its child is hidden.
            Screens.close(menu)
            val again = Screens.start(menu.intent) as MenuActivity
            assertTrue(banner(again)?.visibility != View.VISIBLE)
        } finally {
            AppServices.settings().isSubscribed = false
        }
    }

    @Test
    fun leavingPackShowsInterstitialButNotTwiceInARow() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        val pack = AppServices.packs().shuffledPacks.first()
        AppServices.settings().receivedPacks = setOf(pack.name)
        // The pack was the last one opened, so opening it shows no free-pack interstitial.
        AppServices.settings().lastPack = pack.name
        // Opens the pack, lets the float screen hand over to the pack screen, backs out and closes
        // it, then drains every activity the menu started and returns their class names; because
        // the list is drained, the second call sees only what its own round started.
        fun leave(): List<String> {
            menu.openPack(pack, false)
            val float = Screens.next(menu)!!
            // The pack's file comes from the server first.
            assertTrue(Screens.waitFor { shadowOf(float).peekNextStartedActivity() != null })
            val main = Screens.next(float) as MainActivity
            main.onBackPressedDispatcher.onBackPressed()
            Screens.idle()
            Screens.close(main)
            return generateSequence { shadowOf(menu).nextStartedActivity }.map { it.component!!.className }.toList()
        }
        // The first leave must show the interstitial and the leave right after it must not.
        assertTrue(AdActivity::class.java.name in leave())
        assertFalse(AdActivity::class.java.name in leave())
    }

    @Test
    fun paidPackOpensAfterTenAds() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        Screens.networkUp(menu)
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Cold Steel") != null })
        // Zeroing the ad count and the last paid-pack open time starts the pack locked, so the
        // loop below counts up from zero.
        AppServices.settings().adCount = 0
        AppServices.settings().lastPaidPackOpenTime = 0L
        menu.openPack(AppServices.packs().findPack("Cold Steel")!!, false)
        val float = Screens.next(menu) as FloatPackActivity
        repeat(10) {
            // The count is checked before each ad, so round 0 expects 0 and round 9 expects 9, and
            // ten watched ads must leave the pack in the received paid packs.
            assertEquals(it, AppServices.settings().adCount)
            // The ad count's text starts the next ad's countdown.
            float.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0).performClick()
            Screens.idle()
            Screens.watchAd(float)
        }
        assertTrue("Cold Steel" in AppServices.settings().receivedPaidPacks)
        // Unlocked, the pack downloads and its screen opens.
        assertTrue(Screens.waitFor { shadowOf(float).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(float).nextStartedActivity.component!!.className)
    }
}
