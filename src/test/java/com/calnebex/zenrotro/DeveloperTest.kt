/*
 * Exercises the developer screen, which is reached from the home tab's About screen through its
 * agreement button, as developer() does. The first test seeds one crash dump in the cache's logs
 * folder, one received promocode and a server address. It then checks the server list, the
 * preference each switch writes, the dump list, the removal of a promocode and the test packs
 * list. The second test opens a server pack once so that its files are on the device, then runs
 * the benchmark and waits for its last stage.
 */
package com.calnebex.zenrotro

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calnebex.zenrotro.activities.BenchmarkActivity
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.calnebex.zenrotro.activities.PromocodesControlActivity
import com.calnebex.zenrotro.activities.TestPacksActivity
import com.calnebex.zenrotro.activities.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.AppServices
import java.io.File

/** Developer tools, opened from About's developer button. */
@RunWith(RobolectricTestRunner::class)
class DeveloperTest {

    /**
     * Defaults to a fresh home screen; the benchmark test passes its own menu so the pack it
     * opened there stays loaded.
     */
    private fun developer(menu: MenuActivity = Screens.home()): DeveloperActivity {
        menu.homeFragment.requireView().findViewById<View>(R.id.home_about).performClick()
        val about = Screens.next(menu)!!
        about.findViewById<View>(R.id.buttonAgreement).performClick()
        return Screens.next(about) as DeveloperActivity
    }

    @Test
    fun switchesAreStoredAndCrashDumpsAndPromocodesAreListed() {
        // The dump goes in the logs folder of the app's cache, which the developer screen lists;
        // mkdirs creates the folder when it is missing.
        val dumps = File(RuntimeEnvironment.getApplication().cacheDir, "logs").apply { mkdirs() }
        File(dumps, "dump_2024.txt").writeText("crash text")
        AppServices.settings().receivedPromocodes = hashSetOf("CODE1")
        AppServices.settings().hasPromocodes = true
        // The server address is set so that the first row of the server list shows its host
        // followed by " = " and a ping.
        AppServices.settings().serverUrl = "http://127.0.0.1:9/music/packs/"
        val developer = developer()
        // The pack server's addresses are listed with their ping.
        val address = developer.findViewById<RecyclerView>(R.id.ContentList).getChildAt(0) as TextView
        assertTrue(address.text.startsWith("127.0.0.1 = "))

        // Maps each switch to the preference key it writes.
        val stored = mapOf(
            R.id.switchUTMPreferences to "startupTestActivity",
            R.id.switchShowTest to "startupBenchmarkActivity",
            R.id.switchInstants to "hasGifts",
            R.id.dev_promocodes_enabled to "hasPromocodes",
            R.id.switchPacksList to "debugPacksList",
            R.id.switchDeveloper to "is_developer",
        )
        val preferences = AppServices.settings().preferences
        // Flipped and flipped back, so later tests start from the same settings.
        repeat(2) {
            for ((id, key) in stored) {
                val switch = developer.findViewById<SwitchCompat>(id)
                switch.performClick()
                Screens.idle(1)
                // The key is read with the opposite of the switch's state as its default, so a key
                // that was never written fails the check instead of matching by chance; the two
                // rounds leave every key as it started.
                assertEquals(key, switch.isChecked, preferences.getBoolean(key, !switch.isChecked))
            }
        }

        // The crash dump is listed by its extension; its button opens the crash screen (CrashTest).
        assertEquals(View.GONE, developer.findViewById<View>(R.id.textViewLogU).visibility)
        val dumpList = developer.findViewById<RecyclerView>(R.id.CrashDump)
        // The dump's button is labelled with the file's extension, "txt".
        assertEquals("txt", (dumpList.getChildAt(0) as Button).text.toString())

        // The received promocodes' list removes a code.
        developer.findViewById<View>(R.id.dev_promocodes).performClick()
        val codes = Screens.next(developer) as PromocodesControlActivity
        // The codes screen's content view is the list itself, and its first row holds the single
        // seeded code.
        val row = codes.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { (it as RecyclerView).getChildAt(0) }
        assertEquals("CODE1", row.findViewById<TextView>(R.id.content_row_click).text.toString())
        row.findViewById<View>(R.id.content_row_click).performClick()
        // Tapping the code's row removes it, which leaves the stored set empty.
        assertTrue(AppServices.settings().receivedPromocodes.isEmpty())

        developer.findViewById<View>(R.id.buttonOffline).performClick()
        val packs = Screens.next(developer) as TestPacksActivity
        val list = packs.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // The offline button opens the test packs list, which must show one row for each known
        // pack.
        assertEquals(AppServices.packs().packs.size, list.adapter!!.itemCount)
    }

    @Test
    fun benchmarkRunsToItsResult() {
        // The benchmark runs on the server's pack "Gx", whose files come to the device when it
        // is first opened, as any pack's do.
        val menu = Screens.home()
        Screens.networkUp(menu)
        // Waits until the pack list from the server includes the benchmark's pack.
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Gx") != null })
        menu.openPack(AppServices.packs().findPack("Gx")!!, false)
        val float = Screens.next(menu)!!
        // The float screen starts its next screen only after the pack's files have arrived, so
        // this wait ensures they are on the device before the benchmark runs.
        assertTrue(Screens.waitFor { shadowOf(float).nextStartedActivity != null })
        val developer = developer(menu)
        developer.findViewById<View>(R.id.buttonShowTest).performClick()
        val benchmark = Screens.next(developer) as BenchmarkActivity
        benchmark.findViewById<View>(R.id.bench_run).performClick()
        val result = benchmark.findViewById<TextView>(R.id.bench_stage6_result)
        // waitFor polls until the last stage's text ends in "Finish", marking the end of the run.
        assertTrue(Screens.waitFor { result.text.endsWith("Finish") })
        // Each stage before shows its success: loading, playing, the MP3 and WAV renders.
        for (stage in listOf(R.id.bench_stage1_result, R.id.bench_stage2_result, R.id.bench_stage3_result,
            R.id.bench_stage4_result, R.id.bench_stage5_result)) {
            assertTrue(benchmark.findViewById<TextView>(stage).text.contains("Success"))
        }
        // The run button must be shown again once the run is finished.
        assertEquals(View.VISIBLE, benchmark.findViewById<View>(R.id.bench_run).visibility)
    }
}
