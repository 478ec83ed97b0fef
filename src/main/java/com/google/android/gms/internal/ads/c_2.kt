package com.google.android.gms.internal.ads

import android.content.LocusId
import android.content.pm.ShortcutInfo
import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Calls of API level 30.
 */
@RequiresApi(Build.VERSION_CODES.R)
object c_2 {
    /** Lets the window draw behind the system bars. */
    @JvmStatic
    fun v(window: Window) = window.setDecorFitsSystemWindows(false)

    @JvmStatic
    fun s(shortcutInfo: ShortcutInfo): LocusId? = shortcutInfo.locusId
}
