/*
 * Checks the Settings and About screens, each reached by tapping a Home tab item. Settings must
 * save each switch under its preference key and save a language picked from the grid, which the
 * next launch passes to the system's LocaleManager. About must show the version, copy the device
 * id shown in its title, and start a view intent or an app screen for each button. The switches
 * are toggled twice, so the stored values end as they started.
 */
package com.calnebex.zenrotro

import android.app.LocaleManager
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.popup.BasePopup
import com.calnebex.zenrotro.activities.AboutActivity
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.PromocodesActivity
import com.calnebex.zenrotro.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/** Settings, about, each opened from the menu's Home tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Taps the given item in the Home fragment and returns the activity it started; the !! fails
     * the test if nothing started.
     */
    private fun openFromHome(item: Int): android.app.Activity {
        val menu = Screens.home()
        menu.homeFragment.requireView().findViewById<View>(item).performClick()
        return Screens.next(menu)!!
    }

    @Test
    fun eachSwitchIsStoredAndTheLanguageGridStoresTheChoice() {
        val settings = openFromHome(R.id.home_settings) as SettingsActivity
        // The preference each switch is stored under, which a new start reads.
        val stored = mapOf(
            R.id.winterCheckBox to "isWinterTheme",
            R.id.sizeHistoryCheckBox to "isSizeHistoryEnabled",
            R.id.sortStylesByPacksDateCheckBox to "isSortStylesByPacksDate",
            R.id.speedControlCheckBox to "speed_control",
        )
        val preferences = AppServices.settings().preferences
        // Each switch is flipped and then flipped back, so later tests start from the same settings.
        repeat(2) {
            // Each pass walks every switch once; the second pass sets every preference back.
            for ((id, key) in stored) {
                val box = settings.findViewById<CheckBox>(id)
                box.performClick()
                // Lets the click's write finish before the preference is read.
                Screens.idle(1)
                // The default is the opposite of the box's state, so an unwritten key fails the
                // check; the key is the failure message.
                assertEquals(key, box.isChecked, preferences.getBoolean(key, !box.isChecked))
            }
        }

        // Tapping adsToggle shows the popup held by lazyConsent, whose content is the language
        // grid.
        settings.findViewById<View>(R.id.adsToggle).performClick()
        val popup = settings.lazyConsent.value as BasePopup
        val grid = popup.window.contentView as ViewGroup
        // The grid has one child per locale entry.
        assertEquals(AppServices.settings().localeEntries.size, grid.childCount)
        // The fourth entry is expected to be French, so this depends on the order of
        // localeEntries.
        grid.getChildAt(3).performClick()
        assertFalse(popup.window.isShowing)
        assertEquals("fr", AppServices.settings().locale)
        // The next start hands it to the system, which keeps it as the app's language.
        Screens.launch()
        // After the system takes the language, the app's own stored value is cleared to null.
        assertTrue(Screens.waitFor { AppServices.settings().locale == null })
        assertEquals("fr", settings.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
    }

    @Test
    fun aboutShowsTheVersionAndOpensEachItem() {
        val about = openFromHome(R.id.home_about) as AboutActivity
        // The shown text must equal the installed package's versionName.
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName.toString()
        assertEquals(version, about.findViewById<TextView>(R.id.textViewVersion).text.toString())
        // The title shows the device's id once it is looked up, and a tap copies it.
        val title = about.findViewById<TextView>(R.id.aboutTitle)
        // The title keeps its default text until the device id has been looked up.
        assertTrue(Screens.waitFor { title.text != "About" })
        title.performClick()
        // The tap puts the title's text on the clipboard as the first clip item.
        assertEquals(title.text, about.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        // Each call taps a button and takes the intent it started, so every button must start
        // exactly one.
        fun open(button: Int): Intent {
            about.findViewById<View>(button).performClick()
            return shadowOf(about).nextStartedActivity
        }
        val links = mapOf(
            R.id.buttonEmail to "https://play.google.com/store/apps/details?id=com.calnebex.zenrotro",
            R.id.buttonSite to "https://www.calnebex.com/privacy.html",
            R.id.buttonTerms to "https://www.calnebex.com/terms.html",
        )
        // Each link button must start an ACTION_VIEW intent for its exact address.
        for ((button, url) in links) {
            val link = open(button)
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(url, link.dataString)
        }
        // These two buttons start app screens, checked by component class instead of a link.
        assertEquals(PromocodesActivity::class.java.name, open(R.id.buttonPrivacy).component!!.className)
        assertEquals(DeveloperActivity::class.java.name, open(R.id.buttonAgreement).component!!.className)
        // The screens opened from About replace it.
        assertTrue(about.isFinishing)
    }
}
