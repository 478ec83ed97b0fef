package com.calnebex.zenrotro

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnebex.zenrotro.activities.AgreementActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.activities.SearchActivity
import com.calnebex.zenrotro.activities.StartTutorialActivity
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import services.AppServices

/**
 * The README's start command: boots the launcher on a fresh install, lets the app route, and
 * writes a PNG of each screen it reaches to target/screens/, going on as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreens {

    @Test
    fun start() {
        Screens.installed()
        DeviceMedia.install()
        // Native graphics sets up its JNI class table on first use, which aborts the JVM when that
        // first use is a pack image decoded on a background thread: decode one here first.
        BitmapFactory.decodeFile("src/main/assets/glitch.png")
        val launcher = Screens.launch()
        val agreement = Screens.next(launcher) as AgreementActivity
        Screens.shoot(agreement, "1-agreement")
        agreement.findViewById<View>(R.id.buttonAgreementAccept).performClick()
        Screens.returnResult(agreement, launcher)

        val tutorial = Screens.next(launcher) as StartTutorialActivity
        Screens.shoot(tutorial, "2-tutorial")
        tutorial.findViewById<android.view.ViewGroup>(R.id.layout_pack_container)
            .let { (it.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as PackViewButton }
            .performClick()
        tutorial.findViewById<View>(R.id.button_continue).performClick()
        Screens.returnResult(tutorial, launcher)

        // The chosen pack's card opens over the menu, which stays behind it; a rewarded ad unlocks
        // the pack, whose screen then opens. Two taps put patterns on two cells.
        val float = Screens.next(launcher) as FloatPackActivity
        val menuIntent = shadowOf(launcher).nextStartedActivity
        Screens.shoot(float, "3-pack")
        float.findViewById<ViewGroup>(R.id.floatPackFragment).getChildAt(0).performClick()
        Screens.idle()
        Screens.watchAd(float)
        // The pack's files are put on the device first.
        Screens.waitFor { shadowOf(float).peekNextStartedActivity() != null }
        val main = Screens.next(float) as MainActivity
        Screens.waitFor { main.detailFragment.isInitialized() && main.detailFragment.value.isResumed }
        val bars = main.detailFragment.value.trackBars!!
        for ((row, column) in listOf(0 to 0, 1 to 2)) Screens.tapCell(bars, row, column)
        main.detailFragment.value.dismissPopup()
        Screens.shoot(main, "4-pack-screen")

        // The export button renders the song; named and saved to the music folder, it is the one
        // song of the library tab.
        main.detailFragment.value.saveButton!!.performClick()
        val render = Screens.next(main) as RenderActivity
        Screens.waitFor { render.findViewById<TextView>(R.id.txt_rendering).text == render.getString(R.string.export_registered) }
        Screens.shoot(render, "4b-render")
        render.nameEditText.setText("First song")
        render.nameEditText.requestFocus()
        render.findViewById<View>(R.id.btn_confirm_name).performClick()
        render.findViewById<View>(R.id.btn_save).performClick()
        DeviceMedia.scan(java.io.File(DeviceMedia.songs, "First song.easy.mp3"))

        val menu = Screens.start(menuIntent) as MenuActivity
        val songs = menu.selectFragment.requireView().findViewById<ViewGroup>(R.id.recyclerView)
        Screens.waitFor { (songs.getChildAt(0) as RenderPlayerItem?)?.file?.mediaInfo != null }
        Screens.shoot(menu, "5-menu-library")
        // The network comes up: the menu merges the content server's catalogue.
        Screens.networkUp(menu)
        Screens.waitFor { AppServices.packs().findPack("Night Drive") != null }
        menu.bottomNavigation.getChildAt(0).performClick()
        // The tiles shown fetch their images from the server on background threads.
        Screens.waitFor { Screens.tiles(menu.listFragment.requireView()).all { it.pack!!.image.isLoaded } }
        Screens.shoot(menu, "6-menu-packs")
        menu.bottomNavigation.getChildAt(2).performClick()
        assertTrue(Screens.shoot(menu, "7-menu-home").exists())

        // The search bar atop the packs tab (the list starts below it while the pack hint is
        // pending) opens search; a query lists the packs it finds.
        menu.bottomNavigation.getChildAt(0).performClick()
        (menu.listFragment.requireView() as androidx.recyclerview.widget.RecyclerView).scrollToPosition(0)
        Screens.idle()
        menu.listFragment.requireView().findViewById<View>(R.id.search_bar).performClick()
        val search = Screens.next(menu) as SearchActivity
        search.searchField.setText("e")
        Screens.waitFor { Screens.tiles(search.searchFragment.requireView()).run { isNotEmpty() && all { it.pack!!.image.isLoaded } } }
        assertTrue(Screens.shoot(search, "8-search").exists())
    }
}
