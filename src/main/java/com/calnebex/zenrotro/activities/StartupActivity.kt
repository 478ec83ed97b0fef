/*
 * Abstract splash activity that runs a start-up block, clears crash-related state when it is
 * launched with a "crash_file" extra, then works out what to open. The result goes to an a3_2
 * callback built with a slide animation bundle and the crash file. Intents that have no content or
 * file scheme and no EXTRA_STREAM pass a pack name taken from the data URI's "pack" query
 * parameter or the "pack" extra. Other intents are read as shared data and passed to
 * handleSharedData.
 */
package com.calnebex.zenrotro.activities

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import com.appodeal.ads.a3_2
import com.facebook.internal.y_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.SplashZenroTroActivity
import services.AppServices
import share.readSharedData
import kotlinx.coroutines.Dispatchers
import zenrotro.tasks.DispatchedSuspendBlock

abstract class StartupActivity : SplashZenroTroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's start-up block: crash handler, watchdog, app_open and pending work.
        y_2.a0(this, Dispatchers.Main, DispatchedSuspendBlock(this, null, 22))
        val crashFile = intent?.getStringExtra("crash_file")
        // After a crash, the pack extras, the data URI and the stored active pack and last save
        // are cleared, so the launch goes on with no pack.
        if (crashFile != null) {
            intent?.removeExtra("crash_file")
            intent?.removeExtra("pack")
            intent?.data = null
            AppServices.settings().activePack = null
            AppServices.settings().lastSaveOpened = null
        }
        val options = ActivityOptions
            .makeCustomAnimation(
                this@StartupActivity,
                R.anim.slide_from_bottom,
                R.anim.slide_to_top
            ).toBundle()
        val launchIntent = intent
        val onPackResolved = a3_2(this, options, crashFile)
        if (launchIntent == null) {
            onPackResolved.invoke(null)
            return
        }
        launchIntent.scheme == "http" || launchIntent.scheme == "https"
        if (launchIntent.scheme != "content"
            && launchIntent.scheme != "file"
            && !launchIntent.hasExtra(Intent.EXTRA_STREAM)
        ) {
            // The query parameter wins over the extra: ?pack=a with extra pack=b gives Pair("a",
            // null); with neither, the callback gets null.
            val pack = launchIntent.data?.getQueryParameter("pack")
                ?: launchIntent.getStringExtra("pack")
            onPackResolved.invoke(if (pack != null) Pair(pack, null) else null)
            return
        }
        handleSharedData(launchIntent.readSharedData(), onPackResolved)
    }
}
