/*
 * Runs the app under Robolectric against a content server to check that the server's packs join
 * the built-in ones, that a pack missing from the device downloads and opens, that a missing pack
 * and a stopped server give different error toasts, and that a refused client is sent to the
 * modified-app screen. onlineMenu brings the app to a connected menu and open starts a pack's
 * screen from it. Tests that change shared server settings or the server's refused list put them
 * back in a finally block, so later tests see the usual server.
 */
package com.calnebex.zenrotro

import app.pack2.PackPurchaseType
import com.calnebex.core.activities.ModActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import services.AppServices
import java.io.File
import kotlin.io.path.createTempDirectory

/** Catalogue refresh with the server's packs in the menu, download a pack, modified-app block. */
@RunWith(RobolectricTestRunner::class)
class ServerTest {

    /** The menu's packs tab once the network has come up and the server's catalogue is merged. */
    private fun onlineMenu(): MenuActivity {
        // With the agreement stored and the tutorial done, the launch routes straight to the menu,
        // which the cast on the next line relies on.
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.networkUp(menu)
        // Night Drive is one of the server's packs, so finding it shows the catalogue merge has
        // finished; the result is asserted so a timeout fails here rather than later.
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Night Drive") != null })
        // Lets the list take the merged catalogue before callers read its adapter.
        Screens.idle()
        return menu
    }

    /** Opens [name] from the menu as its tile does, and starts the pack screen. */
    private fun open(menu: MenuActivity, name: String): FloatPackActivity {
        // The !! makes an unknown name fail the test at once.
        menu.openPack(AppServices.packs().findPack(name)!!, false)
        return Screens.next(menu) as FloatPackActivity
    }

    @Test
    fun networkBackMergesServerPacksBesideBuiltInOnes() {
        val menu = onlineMenu()
        // Maps each group's name to its pack names, so each assertion below can check one group.
        val shown = menu.listFragment.listAdapter!!.groups.associate { group -> group.name to group.packs.map { it.name } }
        assertEquals(listOf("Deep Roots"), shown["Lo-Fi"])
        // Compared as a set because the order within this group is not checked.
        assertEquals(setOf("Cold Steel", "Gx", "Rapid"), shown["Phonk"]!!.toSet())
        assertEquals(listOf("Ant Wood"), shown["Trap"])
        assertEquals(PackPurchaseType.PAID, AppServices.packs().findPack("Cold Steel")!!.paidType)
        // The server clock has read the answers' Date header.
        assertNotNull(AppServices.serverClock().serverTime)
    }

    @Test
    fun packNotOnDeviceDownloadsWithProgressAndOpens() {
        // Night Drive is not on the device, so opening it starts a download before anything else.
        val floatPack = open(onlineMenu(), "Night Drive")
        // The pack screen starts its next screen only once the download is done.
        assertTrue(Screens.waitFor { shadowOf(floatPack).peekNextStartedActivity() != null })
        // single() also checks that the loading fragment is the only fragment shown.
        val loading = floatPack.supportFragmentManager.fragments.single() as FloatPackActivity.LoadingFragment
        // Progress equal to max means the bar reached its end.
        assertEquals(loading.progressBar.max, loading.progressBar.progress)
        val main = shadowOf(floatPack).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("Night Drive", main.getStringExtra("pack"))
        val file = AppServices.packs().findPack("Night Drive")!!.getBaseFile()!!
        // The stored base file must match the server's data file for this pack exactly.
        assertEquals(File("stubs/server/data/packs/Night Drive/pack.base").readText(), file.readText())
        // The engine opens the downloaded pack and its screen shows.
        val screen = Screens.start(main) as MainActivity
        assertTrue(Screens.waitFor { screen.detailFragment.isInitialized() && screen.detailFragment.value.isResumed })
    }

    @Test
    fun serverLackingThePackOrNotRunningGivesTheErrorMessage() {
        val menu = onlineMenu()
        // A server over an empty temporary directory has no packs, so any pack request fails.
        val empty = ContentServer(createTempDirectory().toFile(), 0)
        try {
            AppServices.settings().serverUrl = empty.url()
            val lacking = open(menu, "Deep Roots")
            assertTrue(Screens.waitFor { lacking.isFinishing })
            // A reachable server lacking the pack gives the connectivity toast.
            assertEquals(menu.getString(R.string.connectivity_error_toast), ShadowToast.getTextOfLatestToast())

            // Once stopped, the same request gives the generic error toast instead, which tells
            // the two failures apart.
            empty.stop()
            val stopped = open(menu, "Deep Roots")
            assertTrue(Screens.waitFor { stopped.isFinishing })
            assertEquals(menu.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        } finally {
            // Restores the shared server so later tests are not left pointing at the stopped one.
            AppServices.settings().serverUrl = Screens.server.url()
        }
    }

    @Test
    fun refusedClientOpensModifiedAppScreen() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        // The app's package name is added to the refused list before the network comes up, so the
        // client check sees it.
        Screens.server.refusedClients += menu.packageName
        try {
            Screens.networkUp(menu)
            assertTrue(Screens.waitFor { shadowOf(menu).peekNextStartedActivity() != null })
        } finally {
            // Removed even if the wait fails, so other tests are not refused.
            Screens.server.refusedClients -= menu.packageName
        }
        // The activity the menu started must be the modified-app screen.
        assertTrue(Screens.start(shadowOf(menu).nextStartedActivity) is ModActivity)
    }
}
