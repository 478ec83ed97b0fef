// Stand-in for AndroidX ShortcutInfoCompat's API 28 helper: only the members this app calls.
package support

import android.content.pm.ShortcutInfo
import android.os.Build
import androidx.annotation.RequiresApi

object ShortcutInfoApi28 {
    @RequiresApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun getDisabledReason(shortcutInfo: ShortcutInfo): Int = shortcutInfo.disabledReason
}
