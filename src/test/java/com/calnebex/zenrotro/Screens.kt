package com.calnebex.zenrotro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import ads.InterstitialAd2
import app.pack.DefaultPacks
import app.pack2.PackFileProvider
import packs.BaseFile
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartupLauncherActivity
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.components.TrackBars
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import services.AppServices
import java.io.File
import java.time.Duration

/**
 * Drives the app the way the system would under Robolectric: starts the activity an activity
 * started, hands a finished activity's result back, and draws a screen to a PNG.
 */
object Screens {

    /**
     * Sets the stored start state: AppServices keeps its settings for the whole test run, so each
     * test says what it starts from (the defaults are a fresh install's).
     */
    fun installed(agreed: Boolean = false, tutorial: Boolean = true, online: Boolean = true) {
        // As on a device, a call in the wrong state reports an error instead of throwing, and the
        // host's media player takes any file as 10 s of audio (longer than a test waits for it
        // to start, so a preview that starts at once is still playing when looked at).
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        AppServices.settings().serverUrl = server.url()
        AppServices.settings().isAgreeTerms = agreed
        AppServices.settings().isTutorial = tutorial
        AppServices.settings().activePack = null
        AppServices.settings().receivedPacks = emptySet()
        AppServices.settings().receivedPaidPacks = emptySet()
        AppServices.settings().locale = null
        AppServices.settings().isTutorialFingerMenuLibrary = true
        AppServices.packPlayer().stop()
        // A fresh process has no song open, has shown no interstitial, looks for the packs' files
        // anew, and no file provider has read its folders (a test's own).
        MainActivity.project = null
        MainActivity.audioPlayer = null
        InterstitialAd2.sharedLastShowTime = 0
        val builtIn = DefaultPacks(RuntimeEnvironment.getApplication()).packs.keys
        AppServices.packs().packs.values.forEach {
            // None of the server's packs has been downloaded yet.
            if (it.name !in builtIn) it.clearAll()
            it._baseFile = PackFileProvider(7, it)() as BaseFile?
        }
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        // The device is online, or has a network that reaches no internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        )
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Activity {
        intent.setClass(RuntimeEnvironment.getApplication(), StartupLauncherActivity::class.java)
        return start(intent)
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    fun start(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup()
        controllers[controller.get()] = controller
        idle()
        return controller.get()
    }

    /**
     * Watches to its end the full-screen ad that [under] started and closes it, pausing [under]
     * while the ad covers it, as the system would.
     */
    fun watchAd(under: Activity) {
        val controller = controllers.getValue(under)
        controller.pause()
        next(under)!!.findViewById<android.view.View>(android.R.id.closeButton).performClick()
        controller.resume()
        idle()
    }

    /** Leaves [activity] as the system does when it finishes: paused, stopped and destroyed. */
    fun close(activity: Activity) {
        controllers.remove(activity)!!.pause().stop().destroy()
        idle()
    }

    /** Starts a returning user's menu on its Home tab. */
    fun home(online: Boolean = true): MenuActivity {
        installed(agreed = true, tutorial = false, online = online)
        val menu = next(launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(2).performClick()
        idle()
        return menu
    }

    /** Starts the next activity that [from] started, or returns null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    /** Hands the result of the finished [child] to [parent], which started it for a result. */
    fun returnResult(child: Activity, parent: Activity) {
        val shadow = shadowOf(child)
        shadowOf(parent).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
        idle()
    }

    /** The content server's stand-in (stubs/server) on a free loopback port, for the whole run. */
    val server by lazy { ContentServer(File("stubs/server/data"), 0) }

    /** Tells the network callbacks the app registered that the network is up, as the system does. */
    fun networkUp(activity: Activity) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // The server's answers to what this sends arrive before the test goes on.
        val http = AppServices.serverClock().syncClient.client.client.dispatcher
        waitFor { http.runningCallsCount() + http.queuedCallsCount() == 0 }
        idle()
    }

    /** A returning user's packs tab, after the tutorial copied the built-in packs' files. */
    fun packsTab(): MenuActivity {
        Screens.installed(agreed = true)
        Screens.next(Screens.launch())
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        menu.bottomNavigation.getChildAt(0).performClick()
        Screens.idle()
        return menu
    }

    /** Opens [pack] from its tile; it is owned, so its screen opens straight away. */
    fun openOwned(menu: MenuActivity, tile: PackViewButton): MainActivity {
        AppServices.settings().receivedPacks = setOf(tile.pack!!.name)
        tile.performClick()
        return shown(Screens.next(Screens.next(menu)!!) as MainActivity)
    }

    fun shown(main: MainActivity): MainActivity {
        assertTrue(Screens.waitFor { main.detailFragment.isInitialized() && main.detailFragment.value.isResumed })
        return main
    }

    fun tapCell(bars: TrackBars, row: Int, column: Int) {
        val x = bars.paddingStart + bars.cellWidth * (column + 0.5f)
        val y = bars.paddingTop + bars.rowHeight * (row + 0.5f)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        Screens.idle(1)
    }

    /** The pack tiles shown under [view]. */
    fun tiles(view: View): List<PackViewButton> = when (view) {
        is PackViewButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tiles(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the main looper and the network threads run until [done] holds, for at most 20 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) {
            if (done()) return true
            idle(1)
            Thread.sleep(100)
        }
        return done()
    }

    fun idle(seconds: Long = 5) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Writes the activity's window to target/screens/[name].png. */
    fun shoot(activity: Activity, name: String): File {
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Some views step an animation each time they are drawn, and a view leaving with one goes
        // on being drawn until a frame's pre-draw pass ends it: draw frames until they settle.
        repeat(10) {
            view.viewTreeObserver.dispatchOnPreDraw()
            view.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
