package com.calnebex.zenrotro

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.pack.DefaultPacks
import app.pack2.CellType
import app.player.view.VolumeSlider
import com.appodeal.ads.AdActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.PackRateActivity
import com.calnebex.zenrotro.components.buttons.AiButton
import com.calnebex.zenrotro.components.buttons.CopyPasteButton
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import com.calnebex.zenrotro.ext.NativeObject
import com.calnebex.zenrotro.ext.Project
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.AppServices
import states.AiButtonState
import states.CopyPasteState
import states.PlayState

/**
 * The pack screen's tools: the pattern editor, the track popup, the hidden exports,
 * favourite, rating.
 */
@RunWith(RobolectricTestRunner::class)
class PackToolsTest {

    private val screen = PackScreenTest()

    /** The tile of a built-in pack (its rows and patterns are known) whose file is on the device. */
    private fun builtIn(menu: MenuActivity) =
        screen.tile(menu) { it.getBaseFile() != null && it in AppServices.packs().shuffledPacks }

    /** An owned pack's screen with an empty song, its opening interstitial left behind. */
    private fun packScreen(): MainActivity {
        val menu = Screens.packsTab()
        val main = Screens.openOwned(menu, builtIn(menu))
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        MainActivity.project!!.reset(false)
        return main
    }

    private fun started(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivity }.toList()

    /** A finger put down on [view] at x, y, held for the press to act, and lifted. */
    private fun tap(view: View, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        Screens.idle(1)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0))
        Screens.idle(1)
    }

    @Test
    fun patternEditorSetsStepsAndGeneratesClearsCopiesPastesPicksPagesAndPlays() {
        val main = packScreen()
        val detail = main.detailFragment.value
        val project = MainActivity.project!!
        // Taps go through the row's pack patterns, then the track's own pattern A, the first of
        // which is free: the editor opens on it.
        repeat(8) { if (project.pads[0][0].index != -2) Screens.tapCell(detail.trackBars!!, 0, 0) }
        val sheet = detail.patternSheet!!
        val pattern = project.patterns[0][0]
        assertSame(pattern, sheet.adapter.currentPattern)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.bottomSheetBehavior.state)
        val handle = project.nativeHandle
        fun step(row: Int, step: Int) = Project.padEnabled(0, 0, row, step, handle)

        // A press opens a cell of the grid to its four steps; taps set and clear them.
        val grid = sheet.findViewById<PatternRecycler>(R.id.pattern_recycler)
        val side = grid.height / Project.cellsCount.toFloat()
        tap(grid, side * 4.5f, side * 1.5f)
        assertTrue(step(1, 16))
        tap(grid, side * 6.5f, side * 1.5f)
        assertTrue(step(1, 18))
        tap(grid, side * 6.5f, side * 1.5f)
        assertFalse(step(1, 18))
        assertTrue(step(1, 16) && !step(1, 17) && !step(0, 16))
        // A press that a scroll takes over ends in cancel and sets nothing.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, side * 5.5f, side * 1.5f, 0))
        Screens.idle(1)
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_CANCEL, side * 5.5f, side * 1.5f, 0))
        Screens.idle(1)
        assertFalse(step(1, 17))

        // Copy, clear, and paste the copy back.
        val clear = sheet.findViewById<AiButton>(R.id.pattern_clear)
        val copyPaste = sheet.findViewById<CopyPasteButton>(R.id.pattern_copy_paste)
        assertEquals(AiButtonState.CLEAR, clear.value)
        copyPaste.performClick()
        clear.performClick()
        assertTrue(pattern.isPatternEmpty)
        assertEquals(CopyPasteState.PASTE, copyPaste.value)
        copyPaste.performClick()
        assertTrue(step(1, 16))
        assertEquals(CopyPasteState.COPY, copyPaste.value)
        // A paste that finds nothing copied changes nothing.
        copyPaste.value = CopyPasteState.PASTE
        copyPaste.performClick()
        assertTrue(step(1, 16) && !step(1, 17))
        assertEquals(CopyPasteState.PASTE, copyPaste.value)

        // AI fills the emptied pattern behind an interstitial.
        clear.performClick()
        assertEquals(AiButtonState.AI, clear.value)
        started(main)
        repeat(5) { if (pattern.isPatternEmpty) clear.performClick() }
        Screens.idle()
        assertFalse(pattern.isPatternEmpty)
        assertTrue(started(main).any { it.component!!.className == AdActivity::class.java.name })

        // The second page of the row.
        sheet.patternSelector.getChildAt(1).performClick()
        assertEquals(1, Project.pageAt(0, 0, handle))

        // The pattern plays on its own, and stops.
        sheet.playButton.performClick()
        assertEquals(PlayState.PLAYING, MainActivity.audioPlayer!!.readPadPatternState())
        sheet.playButton.performClick()
        assertEquals(PlayState.STOPPED, MainActivity.audioPlayer!!.readPadPatternState())
        Screens.close(main)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun trackPopupStoresTheVolumeAndItsButtonClearsTheCell() {
        val main = packScreen()
        val detail = main.detailFragment.value
        val project = MainActivity.project!!
        // The song was just reset: every cell is back at full volume.
        assertEquals(1f, project.pads[1][2].volume, 0f)
        Screens.tapCell(detail.trackBars!!, 1, 2)
        assertEquals(CellType.Pattern, project.pads[1][2].mode)
        val popup = views(detail.popup!!)
        // A tap at 40% of the slider is 50%, the nearest mark.
        val slider = popup.filterIsInstance<VolumeSlider>().single()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width * 0.4f, slider.height / 2f, 0))
        }
        assertEquals(0.5f, Project.patternVolumeAt(1, 2, project.nativeHandle), 0.001f)
        assertEquals(0.5f, project.pads[1][2].volume, 0.001f)
        popup.filterIsInstance<Button>().first { it.text == main.getString(android.R.string.cancel) }.performClick()
        assertEquals(CellType.Null, project.pads[1][2].mode)
        Screens.close(main)
    }

    @Test
    fun hiddenButtonsShareTheMidiFileAndMailTheLogs() {
        val settings = AppServices.settings()
        // A Pro user (set by the test alone) who switched MIDI export and the developer mode on.
        settings.isProActive = true
        settings._isMidiExportEnabled = true
        settings._isDeveloper = true
        try {
            val main = packScreen()
            val view = main.detailFragment.value.requireView()
            Project.writePad(0, 0, 1, 4, true, MainActivity.project!!.nativeHandle)
            fun shared(button: Int): ByteArray {
                view.findViewById<View>(button).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
                val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
                assertEquals("com.calnebex.zenrotro.provider", uri.authority)
                return main.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            }
            // A format 1 MIDI file whose track plays the step: note 37 (pad row 1) at tick 96.
            val midi = shared(R.id.btn_decent)
            assertEquals("MThd", String(midi, 0, 4))
            assertEquals("MTrk", String(midi, 14, 4))
            assertTrue(String(midi, Charsets.ISO_8859_1).contains(String(byteArrayOf(0x90.toByte(), 37, 100), Charsets.ISO_8859_1)))
            assertEquals(NativeObject.builder.toString(), String(shared(R.id.btn_rave)))
            Screens.close(main)
        } finally {
            settings.isProActive = false
            settings._isMidiExportEnabled = false
            settings._isDeveloper = false
        }
    }

    @Test
    fun ratingThePackShowsTheLikeButtonAndTheLikeIsKept() {
        val menu = Screens.packsTab()
        val tile = builtIn(menu)
        val pack = tile.pack!!
        pack.isRated = false
        pack.isFavorite = false
        AppServices.settings().ratedPacks = emptySet()
        var main = Screens.openOwned(menu, tile)
        var detail = main.detailFragment.value
        // The review request went to Play's review library, which finds no Play Store here.
        assertEquals(null, detail.reviewInfo)
        assertEquals(View.GONE, detail.likeButton!!.visibility)
        detail.rateButton!!.performClick()
        val rate = Screens.next(main) as PackRateActivity
        tap(rate.findViewById(R.id.button_like), 1f, 1f)
        Screens.idle()
        assertTrue(rate.isFinishing)
        assertTrue(pack.isRated)
        assertEquals(setOf(pack.packId), AppServices.settings().ratedPacks)
        Screens.close(rate)
        Screens.close(main)

        // Rated, the pack shows its like button in place of the rate button.
        main = Screens.openOwned(menu, tile)
        detail = main.detailFragment.value
        assertEquals(View.GONE, detail.rateButton!!.visibility)
        detail.likeButton!!.performClick()
        assertTrue(pack.isFavorite)
        Screens.close(main)
        // Stored, the like and the rating are there for the next start, and the menu's tile shows the like.
        assertTrue(pack.name in AppServices.settings().preferences.getStringSet("favourite_packs", null)!!)
        DefaultPacks(ZenroTro.appContext).findPack(pack.name)!!.apply {
            assertTrue(isFavorite)
            assertTrue(isRated)
        }
        Screens.installed(agreed = true, tutorial = false)
        val again = Screens.next(Screens.launch()) as MenuActivity
        again.bottomNavigation.getChildAt(0).performClick()
        Screens.idle()
        assertTrue(screen.tile(again) { it.name == pack.name }.pack!!.isFavorite)
    }
}
