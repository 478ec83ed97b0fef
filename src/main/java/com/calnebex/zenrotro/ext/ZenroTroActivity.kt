package com.calnebex.zenrotro.ext

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.app.LocaleManager
import android.os.LocaleList
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.pack2.fetchAdvertisingId
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import services.AppServices
import java.io.File
import java.util.Locale

/**
 * Base of the app's screens. hideBottomBar hides the system bars; useScreenMetrics skips the
 * update check that CalnebexActivity starts.
 */
abstract class ZenroTroActivity(
    hideBottomBar: Boolean = false,
    useScreenMetrics: Boolean = false,
) : CalnebexActivity(hideBottomBar, useScreenMetrics) {

    companion object {
        /**
         * The device's id, which fetchAdvertisingId sets; the about screen shows it in its title.
         */
        var language: String? = null

        /**
         * Takes the language the agreement or settings screen stored (the only value the start
         * hands here) and gives it to the system as this app's language, which keeps it from then
         * on (API 33 and up); until that start, attachBaseContext applies the stored one.
         */
        fun handlePendingPack(languageTag: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                com.calnebex.zenrotro.ZenroTro.appContext.getSystemService(LocaleManager::class.java)
                    .applicationLocales = LocaleList.forLanguageTags(languageTag)
        }

        fun openProjectFile(activity: ZenroTroActivity, file: File) = activity.readPackFile(file)
    }

    /**
     * Shows the screen in the language chosen on the agreement or settings screen, if one was.
     */
    override fun attachBaseContext(newBase: Context) {
        val tag = AppServices.settings().locale ?: return super.attachBaseContext(newBase)
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale.forLanguageTag(tag))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Opens the pack's card, which routes by the pack's state; random marks a pack picked at
     * random, isTutorial the pack chosen in the tutorial.
     */
    @JvmOverloads
    fun openPack(pack: Pack, random: Boolean, isTutorial: Boolean = false) {
        startActivity(
            Intent(this, FloatPackActivity::class.java)
                .putExtra("pack", pack.name)
                .putExtra("random", random)
                .putExtra("isTutorial", isTutorial)
        )
    }

    /**
     * Opens the pack of a saved or shared project file with that project as its song, which saves
     * back to the file. A file that holds no project of a known pack opens nothing.
     */
    fun readPackFile(file: File) {
        val project = Project(this, file.absolutePath, false, true)
        val pack = project.nativeHandle.takeIf { it != 0L }
            ?.let { AppServices.packs().findPack(Project.readPackName(it)) }
            ?: return project.finalize()
        project.currentFile = file
        // The pack screen takes the open song, or this one when no pack is loaded yet.
        AppServices.settings().lastSaveOpened = file.absolutePath
        MainActivity.project?.finalize()
        MainActivity.project = project
        openPack(pack, false)
    }

    /**
     * Storage needs no permission from API 29 on; before that, writing external storage does.
     */
    fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the notification permission (API 33 and up) unless it is granted; force asks even
     * after the user declined before.
     */
    fun requestNotificationsPermissions(force: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return
        if (force || !ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            ActivityCompat.requestPermissions(this, arrayOf(permission), 0)
    }

    /**
     * Hands callback the device's id (fetchAdvertisingId), looked up off the main thread; the
     * callback runs on the main thread.
     */
    fun withLanguage(callback: (String?) -> Any?): Job =
        lifecycleScope.launch(Dispatchers.IO) { fetchAdvertisingId { callback(language) } }

    /**
     * Runs block in this screen's lifecycle scope.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)
}
