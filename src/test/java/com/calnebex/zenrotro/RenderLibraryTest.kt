/*
 * Drives song rendering, export and the library tab under Robolectric, on top of the Screens
 * helpers. filledPack opens an owned pack that has a base file and fills two cells. render then
 * picks an export variant from the save button and waits until the render screen reports the
 * export as registered. The first test follows a WAV through its header checks, renaming, saving,
 * listing, playback, renaming in the list and deletion. The second takes the premium MP3 path, and
 * the third imports a song and deletes another in select mode. AppServices settings outlive each
 * test, so each test sets the flags it relies on.
 */
package com.calnebex.zenrotro

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.AdActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.ext.PackContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import services.AppServices
import java.io.File

/** Render and export a song, the library tab of the user's songs. */
@RunWith(RobolectricTestRunner::class)
class RenderLibraryTest {

    /** A returning user's menu with an owned pack's screen open over it, two cells filled. */
    private fun filledPack(): Pair<MenuActivity, MainActivity> {
        // packsTab launches once with the tutorial, which copies the built-in packs' files, and
        // then launches again as a returning user.
        val menu = Screens.packsTab()
        // Only a pack with a base file can be played and rendered. openOwned marks it as received
        // so that its screen opens without a purchase.
        val main = Screens.openOwned(menu, Screens.tiles(menu.listFragment.requireView()).first { (it.pack as PackContext).getBaseFile() != null })
        val bars = main.detailFragment.value.trackBars!!
        // Cells in columns 0 and 2 make the third column the last filled one, which the WAV
        // duration check below depends on.
        for ((row, column) in listOf(0 to 0, 1 to 2)) Screens.tapCell(bars, row, column)
        main.detailFragment.value.dismissPopup()
        // Drains the activities started so far, so the ad check after rendering sees only what the
        // render itself started.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        return menu to main
    }

    /** Renders the open song from the save button's [variant] choice; the render screen once it is done. */
    private fun render(main: MainActivity, variant: Int): RenderActivity {
        // The setting persists across tests, so it is set every time for the save button to offer
        // the variant popup used next.
        AppServices.settings().showRenderVariants = true
        val detail = main.detailFragment.value
        detail.saveButton!!.performClick()
        detail.popupRenderVariants!!.findViewById<View>(variant).performClick()
        val render = Screens.next(main) as RenderActivity
        val status = render.findViewById<TextView>(R.id.txt_rendering)
        // waitFor allows up to 20 s. Once the status reads as registered, the progress bar must be
        // at its full 100.
        assertTrue(Screens.waitFor { status.text == render.getString(R.string.export_registered) })
        assertEquals(100, render.findViewById<android.widget.ProgressBar>(R.id.pb_rendering).progress)
        return render
    }

    private fun rename(render: RenderActivity, name: String) {
        render.nameEditText.setText(name)
        // The field takes focus before the confirm button is clicked.
        render.nameEditText.requestFocus()
        render.findViewById<View>(R.id.btn_confirm_name).performClick()
    }

    /**
     * Reads the newest popup window on each call, so lookups after a click that opens a new popup
     * reach that new one.
     */
    private fun latestPopup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    @Test
    fun renderWavRenameSaveThenPlayRenameAndDeleteInTheLibrary() {
        DeviceMedia.install()
        val (menu, main) = filledPack()
        val pack = main.detailFragment.value.pack
        val render = render(main, R.id.render_wav)
        // Not premium and the pack is not bought: the interstitial shows and the recommend box is
        // forced on.
        assertTrue(listOf(main, render).flatMap { a -> generateSequence { shadowOf(a).nextStartedActivity }.toList() }
            .any { it.component!!.className == AdActivity::class.java.name })
        assertTrue(render.recommendCheckBox.isChecked)
        assertFalse(render.recommendCheckBox.isEnabled)

        // A WAV as long as the song: up to its last filled column, the third.
        val wav = DeviceMedia.Wav(render._audioFile.readBytes())
        // The WAV sizes follow from a 44-byte header. A 1,000,044-byte file must report a data
        // size of 1,000,000 and a RIFF size of 1,000,036, because the RIFF size excludes its own
        // 8-byte tag and length. Format 1 is PCM.
        assertEquals(listOf("RIFF", "WAVEfmt ", "data"), wav.tags)
        assertEquals(1L, wav.format)
        assertEquals(render._audioFile.length() - 44, wav.dataSize)
        assertEquals(render._audioFile.length() - 8, wav.riffSize)
        val base = MainActivity.audioPlayer!!.packBase
        // The song spans three columns, so one column's time is a third of the duration in whole
        // seconds. For example, 6000 ms must print as "2s".
        assertEquals(base.formatPatternTime(1f, 1f), "%ds".format(wav.durationMs / 3 / 1000))

        // Renamed, the project and its render take the name; an empty name takes the pack's.
        rename(render, "Night Song")
        assertEquals("Night Song.easy", MainActivity.project!!.currentFile!!.name)
        assertEquals("Night Song.easy.wav", render._audioFile.name)
        assertEquals("Night Song.easy", render.titleTextView.text.toString())
        // An empty name falls back to the pack's name.
        rename(render, "")
        assertEquals(pack.name + ".easy.wav", render._audioFile.name)
        rename(render, "Night Song")
        render.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(render.isFinishing)
        val saved = File(DeviceMedia.songs, "Night Song.easy.wav")
        // The saved copy must match the rendered file byte for byte.
        assertTrue(saved.readBytes().contentEquals(render._audioFile.readBytes()))
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("ZenroTro/Night Song.easy.wav"))
        Screens.close(render)
        Screens.close(main)

        // The library tab lists the saved song.
        DeviceMedia.scan(saved)
        // Child 1 of the bottom navigation is the library tab.
        menu.bottomNavigation.getChildAt(1).performClick()
        val list = menu.selectFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first row is looked up again on each call, because the list rebinds its rows after
        // changes.
        fun row() = list.getChildAt(0) as RenderPlayerItem?
        assertTrue(Screens.waitFor { row()?.file?.mediaInfo != null && row()!!.findViewById<View>(R.id.button).isShown })
        val row = row()!!
        assertEquals(saved, row.file)
        assertEquals("Night Song.easy", row.findViewById<TextView>(R.id.star).text.toString())

        // Play and stop.
        row.findViewById<View>(R.id.button).performClick()
        // The shadow media player treats any file as 10 s of audio, so after one second the song
        // is still current.
        Screens.idle(1)
        assertEquals(saved.absolutePath, AppServices.packPlayer().currentName)
        row.findViewById<View>(R.id.button).performClick()
        // A second tap on the same button stops playback and clears the current name.
        assertNull(AppServices.packPlayer().currentName)

        // Renamed with an empty name, the song is called "Project", the code's answer for a
        // song of no known pack.
        row.findViewById<View>(R.id.more).performClick()
        latestPopup().findViewById<View>(R.id.butRename).performClick()
        latestPopup().findViewById<EditText>(R.id.rename_edit_text).setText("")
        latestPopup().findViewById<View>(R.id.edit_text_ok_button).performClick()
        Screens.idle()
        val renamed = File(DeviceMedia.songs, "Project.easy.wav")
        assertFalse(saved.exists())
        assertTrue(renamed.readBytes().contentEquals(render._audioFile.readBytes()))
        // The row is fetched again because renaming rebinds it.
        assertEquals("Project.easy", row()!!.findViewById<TextView>(R.id.star).text.toString())

        // Deleted, it leaves the list, which shows the empty library.
        row()!!.findViewById<View>(R.id.more).performClick()
        latestPopup().findViewById<View>(R.id.butDelete).performClick()
        Screens.idle()
        assertFalse(renamed.exists())
        // With nothing left, the adapter holds no items and the library's tutorial view shows in
        // its place.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(menu.selectFragment.requireView().findViewById<View>(R.id.selectionTutorialView).isShown)
    }

    @Test
    fun premiumRendersMp3WithoutAdAndTheRecommendBoxStoresItsSetting() {
        // isSubscribed persists across tests, so the finally block puts it back to false.
        AppServices.settings().isSubscribed = true
        try {
            val main = filledPack().second
            val render = render(main, R.id.render_mp3)
            assertFalse(listOf(main, render).flatMap { a -> generateSequence { shadowOf(a).nextStartedActivity }.toList() }
                .any { it.component!!.className == AdActivity::class.java.name })
            val mp3 = render._audioFile.readBytes()
            assertEquals("render.mp3", render._audioFile.name)
            // An MP3 file starts with an ID3 tag. The `and 255` below reads the byte as unsigned
            // so that it compares with 0xFF.
            assertEquals("ID3", String(mp3, 0, 3))
            assertEquals(0xFF, mp3[mp3.size - 104].toInt() and 255)

            assertTrue(render.recommendCheckBox.isEnabled)
            assertEquals(AppServices.settings().isRecommendApp, render.recommendCheckBox.isChecked)
            // Each click toggles the box, and the stored setting must follow it in both
            // directions.
            render.recommendCheckBox.performClick()
            assertEquals(render.recommendCheckBox.isChecked, AppServices.settings().isRecommendApp)
            render.recommendCheckBox.performClick()
            assertEquals(render.recommendCheckBox.isChecked, AppServices.settings().isRecommendApp)
            render.findViewById<View>(R.id.btn_done).performClick()
            assertTrue(render.isFinishing)
        } finally {
            AppServices.settings().isSubscribed = false
        }
    }

    @Test
    fun importedSongJoinsTheLibraryAndSelectModeDeletesTheSelectedSong() {
        Screens.installed(agreed = true)
        // The first launch runs the tutorial. The stored state is then switched to that of a
        // returning user before the menu is launched.
        Screens.next(Screens.launch())
        Screens.installed(agreed = true, tutorial = false)
        val app = RuntimeEnvironment.getApplication()
        // One 64-byte song in the app's audio folder makes the list start with a single row.
        val own = File(app.filesDir, "audio/First.easy.wav").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val menu = Screens.next(Screens.launch()) as MenuActivity
        val view = menu.selectFragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Screens.waitFor { list.childCount == 1 })

        // Import: the picker's song is copied into the app's audio folder and listed.
        view.findViewById<View>(R.id.button_import).performClick()
        val pick = shadowOf(menu).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("audio/*", pick.intent.type)
        val uri = android.net.Uri.parse("content://downloads/Shared.easy.mp3")
        // The registered stream gives the picked uri 32 bytes, so the imported copy must be 32
        // bytes long.
        shadowOf(app.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(ByteArray(32)))
        shadowOf(menu).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        val imported = File(app.filesDir, "audio/Shared.easy.mp3")
        assertTrue(Screens.waitFor { list.childCount == 2 })
        assertEquals(32L, imported.length())

        // A long press selects the song in select mode; delete removes the selected one only.
        val first = (0 until 2).map { list.getChildAt(it) as RenderPlayerItem }.first { it.file == own }
        first.performLongClick()
        Screens.idle()
        // In select mode, cancel and delete replace the select-mode and import buttons.
        for (id in listOf(R.id.button_cancel, R.id.button_submit_delete)) assertTrue(view.findViewById<View>(id).isShown)
        for (id in listOf(R.id.button_select_mode, R.id.button_import)) assertFalse(view.findViewById<View>(id).isShown)
        view.findViewById<View>(R.id.button_submit_delete).performClick()
        Screens.idle()
        assertFalse(own.exists())
        assertTrue(imported.exists())
        // Only the imported song remains in the music library, and select mode has ended.
        assertEquals(listOf(imported), AppServices.musicLibrary().files)
        assertTrue(view.findViewById<View>(R.id.button_select_mode).isShown)
    }
}
