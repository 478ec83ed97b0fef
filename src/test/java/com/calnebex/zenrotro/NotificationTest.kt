package com.calnebex.zenrotro

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import androidx.core.content.pm.ShortcutManagerCompat
import app.pack.DefaultPacks
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartupLauncherActivity
import com.calnebex.zenrotro.ext.Pack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.AppServices
import java.io.File
import java.util.TimeZone

/** Pack notifications: scheduled after a catalogue merge, posted by the alarm, opening the pack. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    @Test
    fun mergedCatalogueSchedulesNotificationsWhoseTapOpensThePack() {
        val app = RuntimeEnvironment.getApplication()
        Screens.installed(agreed = true, tutorial = false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        // The catalogue as a new install has it, so the server's list changes it.
        AppServices.packs().mergePacks(menu, DefaultPacks(app))
        Screens.networkUp(menu)
        assertTrue(Screens.waitFor { AppServices.packs().findPack("Night Drive") != null })
        // The built-in packs have their images in their folders, as after the tutorial.
        for (name in DefaultPacks(app).packs.keys) {
            app.assets.open("packs/$name/image.png").use { it.copyTo(File(Pack.fileFor(app, name).apply { mkdirs() }, "image.png").outputStream()) }
        }

        // One alarm a day, at local noon, each for one pack of the catalogue. (The catalogue keeps
        // the context it was made with, which the tests of one JVM share.)
        val alarms = shadowOf(AppServices.packs().appContext.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.isNotEmpty())
        val day = 86_400_000L
        val local = alarms.map { it.triggerAtTime + TimeZone.getDefault().getOffset(System.currentTimeMillis()) }
        assertEquals(alarms.size, local.map { it / day }.toSet().size)
        assertTrue(local.all { it % day == day / 2 })
        for (alarm in alarms) {
            val pack = shadowOf(alarm.operation).savedIntent.getStringExtra("pack")!!
            assertTrue(AppServices.packs().findPack(pack) != null)
            // The system delivers the alarm's broadcast.
            app.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        }
        Screens.idle()

        // Each pack whose image is on the device gets its notification and launcher shortcut.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.isNotEmpty())
        val notification = posted.first()
        val pack = notification.extras.getString(Notification.EXTRA_TITLE)!!
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == pack }
        assertEquals(StartupLauncherActivity::class.java.name, shortcut.intent.component!!.className)
        assertEquals(pack, shortcut.intent.getStringExtra("pack"))

        // A tap starts the app through the link screen and opens the pack.
        val link = Screens.start(shadowOf(notification.contentIntent).savedIntent)
        val floatPack = Screens.next(link) as FloatPackActivity
        assertEquals(pack, floatPack.intent.getStringExtra("pack"))
    }
}
