/*
 * Walks the onboarding flow: choosing a tutorial tile plays its preview and enables Continue, and
 * Continue clears the tutorial flag and starts the menu and that pack's card. The test then
 * unlocks the pack with a rewarded ad and opens the pack's main screen in tutorial mode. It checks
 * that leaving that screen starts no ad activity, having first drained the intents already started
 * so that only those after the back press are checked.
 */
package com.calnebex.zenrotro

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.AdActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartTutorialActivity
import com.calnebex.zenrotro.components.packview.PackViewButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** Onboarding: choose and preview a tutorial pack, then go on to the menu and that pack. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Test
    fun tappingTilePlaysItsPreviewAndContinueOpensMenu() {
        // The tutorial flag is left at its default, so the launch goes to the tutorial after the
        // stored agreement.
        Screens.installed(agreed = true)
        val launcher = Screens.launch()
        val tutorial = Screens.next(launcher) as StartTutorialActivity
        val grid = tutorial.findViewById<ViewGroup>(R.id.layout_pack_container)
        // The tutorial offers four tiles.
        assertEquals(4, grid.childCount)
        val continueButton = tutorial.findViewById<View>(R.id.button_continue)
        // Continue stays disabled until a tile is chosen.
        assertFalse(continueButton.isEnabled)

        // Each grid child wraps its tile, so the first tile sits one level down.
        val tile = (grid.getChildAt(0) as ViewGroup).getChildAt(0) as PackViewButton
        tile.performClick()
        val player = AppServices.packPlayer()
        // The preview starts asynchronously, so the test waits until the shared player is playing.
        assertTrue(Screens.waitFor { player.player.isPlaying })
        assertEquals(tile.pack!!.name, player.currentName)

        continueButton.performClick()
        // Continue ends the tutorial with RESULT_OK, which the launcher reads once the result is
        // handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
        Screens.returnResult(tutorial, launcher)
        assertFalse(AppServices.settings().isTutorial)
        // The chosen tutorial pack opens over the menu.
        val pack = shadowOf(launcher).nextStartedActivity
        assertEquals(FloatPackActivity::class.java.name, pack.component!!.className)
        assertEquals(tile.pack!!.name, pack.getStringExtra("pack"))
        val packScreen = Screens.start(pack) as FloatPackActivity
        // The card shows the pack named in the intent extra.
        assertEquals(tile.pack!!.name, packScreen.packStateFragment.value.pack.name)
        assertEquals(MenuActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)

        // Unlocked with the rewarded ad, the pack's screen opens as the tutorial's pack, and
        // leaving it shows no exit interstitial.
        packScreen.findViewById<ViewGroup>(R.id.floatPackFragment).getChildAt(0).performClick()
        // Lets the unlock click finish before the ad is watched.
        Screens.idle()
        Screens.watchAd(packScreen)
        // The pack's screen starts only after the unlock and any file setup are done.
        assertTrue(Screens.waitFor { shadowOf(packScreen).peekNextStartedActivity() != null })
        val main = Screens.shown(Screens.next(packScreen) as MainActivity)
        assertTrue(main.isTutorial)
        // Drains every intent started so far, so the check below sees only those after the back
        // press.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        main.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertTrue(main.isFinishing)
        // No intent started after leaving may target the ad activity.
        assertFalse(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == AdActivity::class.java.name })
        // Closes the main screen.
        Screens.close(main)
    }
}
