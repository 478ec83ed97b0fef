package com.calnebex.zenrotro

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pack2.CrashLogHandler
import com.calnebex.zenrotro.activities.FloatCrashActivity
import com.calnebex.zenrotro.activities.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** Crash capture: the dump, the restart into the menu, the crash screen's report. */
@RunWith(RobolectricTestRunner::class)
class CrashTest {

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Runs the app's crash handler as the system would for [error], keeping the JVM it ends. */
    private fun crash(error: Throwable) {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashLogHandler)
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            handler!!.uncaughtException(Thread.currentThread(), error)
        } catch (exit: SecurityException) {
            assertEquals("exit 2", exit.message)
        } finally {
            System.setSecurityManager(null)
        }
    }

    @Test
    fun crashRestartsIntoMenuOfferingTheReportAndCrashScreenSendsIt() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        crash(IllegalStateException("forced"))
        assertTrue(menu.isFinishing)

        // The launcher starts again with the dump's name, and the menu offers to copy the dump.
        val restart = shadowOf(menu).nextStartedActivity
        val name = restart.getStringExtra("crash_file")!!
        val menuIntent = shadowOf(Screens.start(restart)).nextStartedActivity
        // Started without letting time pass, as the offer shows for a few seconds only.
        val again = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val copy = views(again.window.decorView).filterIsInstance<Button>()
            .single { it.text.toString() == again.getString(R.string.copy_crash) }
        copy.performClick()
        val dump = again.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(dump.startsWith("Exception: java.lang.IllegalStateException\nMessage: forced"))

        // The developer screen lists the dump; its crash screen shows it and mails it.
        again.bottomNavigation.getChildAt(2).performClick()
        Screens.idle()
        again.homeFragment.requireView().findViewById<View>(R.id.home_about).performClick()
        val about = Screens.next(again)!!
        about.findViewById<View>(R.id.buttonAgreement).performClick()
        val developer = Screens.next(about)!!
        (developer.findViewById<RecyclerView>(R.id.CrashDump).getChildAt(0) as Button).performClick()
        val screen = Screens.next(developer) as FloatCrashActivity
        assertEquals(dump, screen.findViewById<TextView>(R.id.logsTextView).text.toString())
        screen.findViewById<View>(R.id.reportButton).performClick()
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("message/rfc822", mail.type)
        assertEquals("crash-reports@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Crash Dump - $name", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val attached = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.calnebex.zenrotro.provider/cache/logs/$name", attached.toString())

        // A dump that is gone leaves the crash screen up without its log.
        val gone = Robolectric.buildActivity(FloatCrashActivity::class.java, Intent().putExtra("crash_file", "gone.txt")).setup().get()
        assertEquals(View.GONE, gone.findViewById<View>(R.id.logsTextView).visibility)
    }
}
