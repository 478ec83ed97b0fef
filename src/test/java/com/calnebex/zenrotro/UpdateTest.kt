package com.calnebex.zenrotro

import callbacks.SdkInitializer
import com.calnebex.zenrotro.activities.MenuActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.my.tracker.obfuscated.d4_2
import listeners.TaskCallback
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import update.UpdateManager

/** In-app update through Play's app-update library. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @Test
    fun startAsksPlayAndGoesOnWhenPlayCannotAnswer() {
        ShadowLog.clear()
        Screens.installed(agreed = true, tutorial = false)
        assertTrue(Screens.next(Screens.launch()) is MenuActivity)
        // This device has no Play Store: the check fails quietly, and a later screen asks again.
        assertTrue(Screens.waitFor { ShadowLog.getLogsForTag("SdkInitializer").isNotEmpty() })
        assertFalse(SdkInitializer.started.get())
        assertFalse(SdkInitializer.finished)
    }

    @Test
    fun flexibleUpdateStartsOnlyWhenPlayHasOneAndInstallsOnceDownloaded() {
        Screens.installed(agreed = true, tutorial = false)
        val menu = Screens.next(Screens.launch()) as MenuActivity
        val play = FakeAppUpdateManager(menu)
        // The start's check, answered by Play's test double.
        fun check() {
            play.appUpdateInfo.addOnSuccessListener(d4_2(TaskCallback(8, UpdateManager(play), menu), 13))
            Screens.idle()
        }

        check()
        assertFalse(play.isConfirmationDialogVisible)

        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        check()
        assertTrue(play.isConfirmationDialogVisible)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        Screens.idle()
        // The install-state handler completed the update, which shows Play's install screen.
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
