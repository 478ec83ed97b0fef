// Stand-in for AndroidX ShortcutInfoCompat's platform getters: only the members this app calls.
package shortcuts

import android.content.pm.ShortcutInfo

object ShortcutInfoReader {
    @JvmStatic
    fun isEnabled(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.isEnabled

    @JvmStatic
    fun hasKeyFieldsOnly(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.hasKeyFieldsOnly()
}
