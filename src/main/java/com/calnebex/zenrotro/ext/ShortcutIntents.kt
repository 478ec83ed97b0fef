package com.calnebex.zenrotro.ext

import android.content.Context
import android.content.Intent
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.StartupLauncherActivity

/** The launcher activity, which opens the pack named in its intent once the app has started. */
val ZenroTro.Companion.startupActivityClass: Class<*>
    get() = StartupLauncherActivity::class.java

/** Starts the given activity for the named pack; shortcuts need an action, so it is VIEW. */
fun getIntentAtPack(context: Context, activityClass: Class<*>, packName: String): Intent =
    Intent(context, activityClass)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("pack", packName)
