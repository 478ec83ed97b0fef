/*
 * Robolectric tests drive the menu screen's Home tab: each tap is checked through the activity the
 * menu then starts, read back from its shadow. Other cases check that the banner pager moves by
 * itself, that back returns to the packs tab, that each promo card reaches its target, and that
 * the tab hint and the rate prompt appear once. Screens helpers and AppServices settings set the
 * state before each launch, so each setting must be written before the menu opens.
 */
package com.calnebex.zenrotro

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.popup.BasePopup
import app.promo.PromoAdapter
import app.promo.PromoType
import com.calnebex.zenrotro.activities.AboutActivity
import com.calnebex.zenrotro.activities.CookieActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.PremiumActivity
import com.calnebex.zenrotro.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** The Home tab, promo cards, menu hints and the rate prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeItemsOpenTheirScreensAndTheBannersScroll() {
        val menu = Screens.home()
        val home = menu.homeFragment.requireView()
        // Each click must start exactly one activity: nextStartedActivity takes the oldest pending
        // start off the shadow's queue, so a click that starts nothing returns null and fails the
        // later access, and an extra start shifts every later check.
        fun open(item: Int): Intent {
            home.findViewById<View>(item).performClick()
            return shadowOf(menu).nextStartedActivity
        }
        // The premium and rate items both lead to PremiumActivity, so they share one expected
        // class.
        val screens = mapOf(
            R.id.home_premium to PremiumActivity::class.java,
            R.id.home_rate to PremiumActivity::class.java,
            R.id.home_settings to SettingsActivity::class.java,
            R.id.home_about to AboutActivity::class.java,
        )
        // Screens are matched by the component's class name, so extras and flags are not checked
        // here.
        for ((item, screen) in screens) assertEquals(screen.name, open(item).component!!.className)
        // The random-pack item is checked apart from the others because its intent must also carry
        // a pack name that the catalogue holds, and the random flag set to true.
        val random = open(R.id.home_random_pack)
        assertEquals(FloatPackActivity::class.java.name, random.component!!.className)
        assertTrue(random.getStringExtra("pack") in AppServices.packs().packs)
        assertTrue(random.getBooleanExtra("random", false))

        // The store link is fixed, while the other targets come from string resources, so the test
        // follows whatever those resources hold.
        val links = mapOf(
            R.id.home_rate_store to "https://play.google.com/store/apps/details?id=com.calnebex.zenrotro",
            R.id.home_zero_x6_01 to menu.getString(R.string.zero_x6_01),
            R.id.home_zero_003 to menu.getString(R.string.zero_003),
            R.id.home_zero_08 to menu.getString(R.string.zero_08),
            R.id.home_zero_08u to menu.getString(R.string.zero_08u),
            R.id.home_zero_01 to menu.getString(R.string.zero_01),
        )
        for ((item, url) in links) {
            val link = open(item)
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(url, link.dataString)
        }

        // The banner pager moves on by itself every 9 s.
        val pager = home.findViewById<ViewPager2>(R.id.viewPager2)
        // Example: if the adapter has 3 items and item 2 is shown, after 9 s the pager must be on
        // item 0, because the modulo wraps the last card back to the first.
        val shown = pager.currentItem
        Screens.idle(9)
        assertEquals((shown + 1) % pager.adapter!!.itemCount, pager.currentItem)

        // Back from the Home tab goes to the packs tab.
        menu.onBackPressed()
        // Idling the looper lets the fragment switch finish before visibility is read.
        Screens.idle()
        assertTrue(menu.listFragment.isVisible)
    }

    @Test
    fun promoCardsOpenTheirTargets() {
        // Being offline is one of the conditions under which the internet card shows.
        val menu = Screens.home(online = false)
        val pager = menu.homeFragment.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        val adapter = pager.adapter as PromoAdapter
        // Here the notification permission is not granted, Beat Machine is not installed and
        // there is no internet: each card shows.
        assertEquals(PromoType.values().toSet(), adapter.items.orderedItems.toSet())
        // The view holder is built fresh for the card's view type, using the pager's first child
        // as parent, so a card can be tapped without scrolling the pager to it.
        fun tap(type: PromoType) =
            adapter.createViewHolder(pager.getChildAt(0) as ViewGroup, type.viewType).itemView.performClick()

        tap(PromoType.PREMIUM)
        assertEquals("lib", shadowOf(menu).nextStartedActivity.getStringExtra("from"))
        tap(PromoType.NOTIFICATION)
        // The notification card asks for the permission instead of starting an activity, so the
        // shadow's last permission request is read.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(menu).lastRequestedPermission.requestedPermissions)
        tap(PromoType.BEAT_MACHINE)
        assertEquals("https://play.google.com/store/apps/details?id=com.calnebex.beatmachine", shadowOf(menu).nextStartedActivity.dataString)
        // The tap on that card is also stored in settings as a flag.
        assertTrue(AppServices.settings().beatmachineIsClicked)
        tap(PromoType.INTERNET)
        assertEquals(CookieActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabHintShowsOnceAndNotAgain() {
        Screens.installed(agreed = true, tutorial = false)
        AppServices.settings().isTutorialMenuLibrary = true
        // A first menu opens on the library tab and points at the packs tab.
        val menu = Screens.next(Screens.launch()) as MenuActivity
        // The hints wait for window focus, which the test hands the activity by hand.
        menu.onWindowFocusChanged(true)
        assertTrue(menu.pulsePopup.window.isShowing)
        assertTrue(menu.customPopupTab.window.isShowing)
        // Child 0 of the bottom bar is the packs tab; tapping it must dismiss both hint popups.
        menu.bottomNavigation.getChildAt(0).performClick()
        assertFalse(menu.pulsePopup.window.isShowing)
        assertFalse(menu.customPopupTab.window.isShowing)

        // The next menu opens on the packs tab, and the library tab shows no hint any more.
        val again = Screens.next(Screens.launch()) as MenuActivity
        assertTrue(again.listFragment.isVisible)
        // Child 1 is the library tab, selected before focus arrives, so that is when a hint could
        // show.
        again.bottomNavigation.getChildAt(1).performClick()
        again.onWindowFocusChanged(true)
        assertFalse(again.pulsePopup.window.isShowing)
        assertFalse(again.customPopupTab.window.isShowing)
    }

    @Test
    fun ratePromptShowsOnce() {
        Screens.installed(agreed = true, tutorial = false)
        // Every earlier hint is marked done, so the rate prompt is the next thing the menu shows.
        AppServices.settings().apply {
            isTutorialFingerMenuLibrary = false
            isTutorialMenuLibrary = false
            isTutorialMenuPackListen = false
            isTutorialMenuPackClick = false
            rateDialogShowedCount = 0
        }
        // lastDismissTime is static and shared by the tests of one JVM, so it is cleared to keep a
        // dismissal from an earlier test out of this one.
        BasePopup.lastDismissTime = null
        // With the earlier hints done, the menu asks Play for its review card once.
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.onWindowFocusChanged(true)
        assertEquals(1, AppServices.settings().rateDialogShowedCount)
        // A second focus gain must leave the count at 1.
        menu.onWindowFocusChanged(true)
        assertEquals(1, AppServices.settings().rateDialogShowedCount)
    }
}
