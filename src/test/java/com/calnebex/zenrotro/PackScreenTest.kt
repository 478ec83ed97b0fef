package com.calnebex.zenrotro

import android.view.View
import android.view.ViewGroup
import app.pack2.CellType
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.AudioPlayer
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.Project
import tooltip.TextTipView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices

/**
 * The pack screen: open, rewarded unlock, load, pads, play/stop, clear,
 * leave, autosave.
 */
@RunWith(RobolectricTestRunner::class)
class PackScreenTest {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The first tile of a pack whose file is on the device (or of [pack]), scrolling the list down
     * to it: the server's packs, once merged, may come first.
     */
    fun tile(menu: MenuActivity, pack: (PackContext) -> Boolean = { it.getBaseFile() != null }): PackViewButton {
        val list = menu.listFragment.requireView() as androidx.recyclerview.widget.RecyclerView
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            Screens.idle(1)
            Screens.tiles(list).firstOrNull { pack(it.pack as PackContext) }?.let { return it }
        }
        throw AssertionError("no such pack in the list")
    }

    private fun playing() = AudioPlayer.readPlayablePatternState(MainActivity.audioPlayer!!.handle)

    @Test
    fun unlockWithAdThenPadsPlayLeaveReopenAndClear() {
        val menu = Screens.packsTab()
        val tile = tile(menu)
        val pack = tile.pack!!
        AppServices.settings().receivedPacks = emptySet()
        tile.performClick()
        val float = Screens.next(menu) as FloatPackActivity
        val state = float.packStateFragment.value
        state.requireView().findViewById<ViewGroup>(R.id.floatPackFragment).getChildAt(0).performClick()
        Screens.idle()
        Screens.watchAd(float)
        assertTrue(pack.name in AppServices.settings().receivedPacks)

        val main = Screens.shown(Screens.next(float) as MainActivity)
        assertEquals(pack.name, AppServices.settings().activePack)
        val detail = main.detailFragment.value
        val bars = detail.trackBars!!
        Screens.tapCell(bars, 0, 0)
        Screens.tapCell(bars, 1, 2)
        val project = MainActivity.project!!
        assertEquals(CellType.Pattern, project.pads[0][0].mode)
        assertEquals(CellType.Pattern, project.pads[1][2].mode)
        assertEquals(CellType.Null, project.pads[0][1].mode)
        // Further taps on a cell of the fresh song go through the row's patterns, then the
        // track's own pattern A, then round to the row's first pattern.
        repeat(MainActivity.audioPlayer!!.packBase!!.rows[1].patterns.size) { Screens.tapCell(bars, 1, 2) }
        assertEquals(-2, project.pads[1][2].index)
        Screens.tapCell(bars, 1, 2)
        assertEquals(0, project.pads[1][2].index)

        detail.playButton!!.performClick()
        assertTrue(playing())
        assertEquals(main.getString(R.string.button_text_main_activity_play_on), detail.playTextView!!.text)
        detail.playButton!!.performClick()
        assertFalse(playing())
        assertEquals(main.getString(R.string.button_text_main_activity_play_off), detail.playTextView!!.text)

        // Back leaves and clears the active pack; the ads the screen started are dropped.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
        assertEquals(null, AppServices.settings().activePack)
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        Screens.close(main)

        // The song was saved as it changed, and the pack opens again with both cells filled.
        val saved = Project(main, AppServices.settings().lastSaveOpened!!, true, false)
        assertEquals(project.pads[1][2].index, saved.pads[1][2].index)
        tile.performClick()
        val again = Screens.shown(Screens.next(Screens.next(menu)!!) as MainActivity).detailFragment.value
        assertEquals(CellType.Pattern, MainActivity.project!!.pads[0][0].mode)
        assertEquals(CellType.Pattern, MainActivity.project!!.pads[1][2].mode)

        // Clear asks first for a saved song, then empties it; play on the empty grid shows the tip.
        again.clearButton!!.performClick()
        again.popupWindowMenu!!.findViewById<View>(R.id.clear_confirm).performClick()
        Screens.idle()
        assertEquals(CellType.Null, MainActivity.project!!.pads[0][0].mode)
        assertEquals(CellType.Null, MainActivity.project!!.pads[1][2].mode)
        again.playButton!!.performClick()
        assertFalse(playing())
        assertEquals(main.getString(R.string.button_text_main_activity_play_off), again.playTextView!!.text)
        assertTrue(views(again.requireActivity().window.decorView).any { it is TextTipView })
        Screens.close(again.requireActivity())
    }

    @Test
    fun lockedOwnPatternIsPlacedAfterRewardedAd() {
        val menu = Screens.packsTab()
        val main = Screens.openOwned(menu, tile(menu))
        val bars = main.detailFragment.value.trackBars!!
        // The free pack's interstitial has shown on opening.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        // The track's own pattern B has steps, A has none. Taps go through the row's patterns,
        // then A, the empty own pattern, which is locked: B holds the song's free own pattern.
        Project.writePad(0, 1, 0, 0, true, MainActivity.project!!.nativeHandle)
        var ad: android.content.Intent? = null
        repeat(8) {
            if (ad == null) {
                Screens.tapCell(bars, 0, 1)
                ad = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.getIntExtra("types", 0) == 128 }
            }
        }
        assertNotNull(ad)
        main.detailFragment.value.dismissPopup()
        Screens.start(ad!!).findViewById<View>(android.R.id.closeButton).performClick()
        Screens.idle()
        assertEquals(-2, MainActivity.project!!.pads[0][1].index)
        assertTrue(main.detailFragment.value.patternSheet!!.adapter.currentPattern === MainActivity.project!!.patterns[0][0])
        Screens.close(main)
    }

    @Test
    fun unreadablePackFileClosesThePackScreen() {
        val menu = Screens.packsTab()
        val pack = AppServices.packs().shuffledPacks.first { it.getBaseFile() != null }
        // Another pack is loaded, so this one's file is read again.
        com.appodeal.ads.utils.reflection.a_2.loadPack("none", "", 0, packs.PackFormat.PACK_BASE, null, null)
        val file = pack.getBaseFile()!!
        file.writeText("not a pack")
        AppServices.settings().receivedPacks = setOf(pack.name)
        val main = Screens.start(
            android.content.Intent(menu, MainActivity::class.java).putExtra("pack", pack.name)
        )
        assertTrue(Screens.waitFor { main.isFinishing })
        assertFalse(file.exists())
    }
}
