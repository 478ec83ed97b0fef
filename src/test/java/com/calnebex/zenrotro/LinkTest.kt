/*
 * Tests that start the link screen with a view link, a shared project or a shared song file, and
 * follow it to the screen it hands off to. returningUser sets up the settings first, and
 * openThroughLink follows two hand-offs into the pack screen and waits for its detail fragment to
 * resume. Shared files are written to the cache folder and must end up copied under the app's
 * import folder.
 */
package com.calnebex.zenrotro

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.pack2.CellType
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartupLinkActivity
import com.calnebex.zenrotro.ext.Project
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.AppServices
import java.io.File

/** Links and shared files through the link screen. */
@RunWith(RobolectricTestRunner::class)
class LinkTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A returning user whose built-in packs' files are on the device and who owns [pack]. */
    private fun returningUser(pack: String) {
        // The first launch runs with the default tutorial setting; settings are then installed
        // again with tutorial=false, so the launch under test skips it, and [pack] becomes the
        // only pack received.
        Screens.installed(agreed = true)
        Screens.next(Screens.launch())
        Screens.installed(agreed = true, tutorial = false)
        AppServices.settings().receivedPacks = setOf(pack)
    }

    /** Starts the link screen with [intent] and follows it into the pack screen it opens. */
    private fun openThroughLink(intent: Intent): MainActivity {
        val link = Screens.start(intent.setClass(app, StartupLinkActivity::class.java))
        // The link screen reaches MainActivity through one screen in between, so two hand-offs are
        // followed.
        val main = Screens.next(Screens.next(link)!!) as MainActivity
        // detailFragment is lazy: the poll waits until it is created and resumed, and fails the
        // test if that never happens.
        assertTrue(Screens.waitFor { main.detailFragment.isInitialized() && main.detailFragment.value.isResumed })
        return main
    }

    @Test
    fun linkOpensThePackScreen() {
        returningUser("Rapid")
        val main = openThroughLink(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/?pack=Rapid")))
        assertEquals("Rapid", main.detailFragment.value.pack.name)
        Screens.close(main)
    }

    @Test
    fun sharedProjectOpensItsPackWithTheSong() {
        returningUser("Linear")
        val song = Project(app, AppServices.packs().findPack("Linear")!!)
        // Setting cell 2,3 gives the saved song a mark, so it can be told apart from an empty one
        // after the share.
        Project.writePatternIndex(2, 3, 1, song.nativeHandle)
        val file = File(app.cacheDir, "Party.easy")
        assertTrue(song.saveTo(file))
        song.finalize()

        val share = Intent(Intent.ACTION_SEND)
            .setType("application/octet-stream")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(app, "com.calnebex.zenrotro.provider", file))
        val main = openThroughLink(share)
        assertEquals("Linear", main.detailFragment.value.pack.name)
        // The song is the shared one, kept in the library's import folder, where changes are saved.
        val project = MainActivity.project!!
        assertEquals(CellType.Pattern, project.pads[2][3].mode)
        // The open song points at the copy in the import folder, not at the cache file that was
        // shared.
        assertEquals(File(app.filesDir, "import/Party.easy"), project.currentFile)
        Screens.close(main)
    }

    @Test
    fun sharedSongGoesToTheLibrary() {
        Screens.installed(agreed = true, tutorial = false)
        // The file is 64 zero bytes; only where it lands, under its own name, is checked.
        val song = File(app.cacheDir, "Beat.easy.wav").apply { writeBytes(ByteArray(64)) }
        val link = Screens.start(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song), "application/octet-stream")
                .setClass(app, StartupLinkActivity::class.java)
        )
        // A shared song takes a single hand-off, straight to the menu.
        val menu = Screens.next(link) as MenuActivity
        val imported = File(app.filesDir, "import/Beat.easy.wav")
        assertTrue(imported.isFile)
        // The music library learns of the file later, so the test polls for it.
        assertTrue(Screens.waitFor { AppServices.musicLibrary().files.any { it == imported } })
        assertTrue(menu.selectFragment.isVisible)
    }
}
