/*
 * Checks how the launcher routes on start: a fresh install shows the agreement once, accepting
 * goes on to the tutorial, and leaving without accepting ends the start. It also checks that the
 * agreement's document button and language grid work, and that a shared link opens its pack
 * together with the menu. Each test sets up the install state first, then hands finished screens'
 * results back to the launcher with Screens.returnResult.
 */
package com.calnebex.zenrotro

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.popup.BasePopup
import com.calnebex.zenrotro.activities.AgreementActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartTutorialActivity
import com.calnebex.zenrotro.activities.StartupLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** Start and routing, agreement. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartShowsAgreementOnceAndAcceptGoesOnToTutorial() {
        // With the default install state there is no stored agreement, so the launch shows the
        // agreement screen.
        Screens.installed()
        val launcher = Screens.launch()
        val agreement = Screens.next(launcher) as AgreementActivity
        agreement.findViewById<View>(R.id.buttonAgreementAccept).performClick()
        // Accepting stores the agreement and closes the screen.
        assertTrue(AppServices.settings().isAgreeTerms)
        assertTrue(agreement.isFinishing)
        // The launcher only moves on once it gets the agreement's result.
        Screens.returnResult(agreement, launcher)
        assertTrue(Screens.next(launcher) is StartTutorialActivity)

        // A second start, with the agreement stored, skips it.
        assertTrue(Screens.next(Screens.launch()) is StartTutorialActivity)
    }

    @Test
    fun leavingAgreementWithoutAcceptingEndsStart() {
        Screens.installed()
        val launcher = Screens.launch()
        val agreement = Screens.next(launcher)!!
        // Closing without accepting returns no acceptance to the launcher.
        agreement.finish()
        Screens.returnResult(agreement, launcher)
        assertTrue(launcher.isFinishing)
        // A null here means the launcher started no further screen.
        assertNull(shadowOf(launcher).nextStartedActivity)
    }

    @Test
    fun agreementDocumentsOpenByIntent() {
        Screens.installed()
        val agreement = Screens.next(Screens.launch())!!
        // This button opens the privacy document as a view intent.
        agreement.findViewById<View>(R.id.buttonSite).performClick()
        val privacy = shadowOf(agreement).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://www.vendor.example/privacy.html", privacy.dataString)
    }

    @Test
    fun languageGridShowsEachLanguageAndStoresTheChoice() {
        Screens.installed()
        val agreement = Screens.next(Screens.launch()) as AgreementActivity
        // This button shows the language popup held by lazyContent.
        agreement.findViewById<View>(R.id.buttonAgreementPrivacy).performClick()
        val popup = agreement.lazyContent.value as BasePopup
        assertTrue(popup.window.isShowing)
        val grid = popup.window.contentView as ViewGroup
        assertEquals(AppServices.settings().localeEntries.size, grid.childCount)
        // The second entry is expected to store German, so this depends on the order of
        // localeEntries.
        grid.getChildAt(1).performClick()
        assertFalse(popup.window.isShowing)
        assertEquals("de", AppServices.settings().locale)
    }

    @Test
    fun returningUserGoesToMenuAndLinkedPackOpens() {
        Screens.installed(agreed = true, tutorial = false)
        // The pack to open comes from the link's pack query parameter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/?pack=Rapid"))
        // The link is aimed at StartupLinkActivity so it starts with the link as its data.
        val launcher = Screens.start(link.setClass(RuntimeEnvironment.getApplication(), StartupLinkActivity::class.java))
        // Each call takes one intent, so the pack card and the menu are both expected.
        val pack = shadowOf(launcher).nextStartedActivity
        assertEquals(FloatPackActivity::class.java.name, pack.component!!.className)
        assertEquals("Rapid", pack.getStringExtra("pack"))
        assertEquals(MenuActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        // The link launcher closes itself after handing off.
        assertTrue(launcher.isFinishing)
    }
}
