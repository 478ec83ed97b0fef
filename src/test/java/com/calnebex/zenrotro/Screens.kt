package com.calnebex.zenrotro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartupLauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import services.AppServices
import java.io.File
import java.net.InetSocketAddress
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
    fun installed(agreed: Boolean = false, tutorial: Boolean = true) {
        // As on a device, a call in the wrong state reports an error instead of throwing.
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        }
        AppServices.settings().isAgreeTerms = agreed
        AppServices.settings().isTutorial = tutorial
        AppServices.settings().activePack = null
        AppServices.settings().locale = null
        AppServices.settings().isTutorialFingerMenuLibrary = true
        AppServices.packPlayer().stop()
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): Activity {
        intent.setClass(RuntimeEnvironment.getApplication(), StartupLauncherActivity::class.java)
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup().get()
        idle()
        return activity
    }

    /** Starts a returning user's menu on its Home tab. */
    fun home(): MenuActivity {
        installed(agreed = true, tutorial = false)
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

    /**
     * Points the app's server setting at a server on this machine that answers each pack's
     * preview with a few bytes, and has the host's media player take any file as 2 s of audio.
     */
    fun servePreviews() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val found = exchange.requestURI.path.endsWith("/preview.mp3")
            val body = if (found) ByteArray(64) else ByteArray(0)
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        AppServices.settings().serverUrl = "http://localhost:${server.address.port}/music/packs/"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    /** Lets the main looper and the network threads run until [done] holds, for at most 10 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            idle(1)
            if (done()) return true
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
        // Some views step an animation each time they are drawn: draw until they settle.
        repeat(10) { view.draw(Canvas(bitmap)) }
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
