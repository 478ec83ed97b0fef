// Stand-in for AndroidX ShortcutInfoCompat's platform getters: only the members this app calls.
package compat

import android.content.pm.ShortcutInfo
import android.os.UserHandle

/**
 * Each getter reads the matching ShortcutInfo property directly, with no API-level check of its
 * own.
 */
object ShortcutInfoApi {
    @JvmStatic
    fun getPackage(shortcutInfo: ShortcutInfo): String = shortcutInfo.`package`

    @JvmStatic
    fun getUserHandle(shortcutInfo: ShortcutInfo): UserHandle = shortcutInfo.userHandle

    @JvmStatic
    fun getLastChangedTimestamp(shortcutInfo: ShortcutInfo): Long = shortcutInfo.lastChangedTimestamp

    @JvmStatic
    fun isDynamic(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.isDynamic

    @JvmStatic
    fun isPinned(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.isPinned

    @JvmStatic
    fun isDeclaredInManifest(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.isDeclaredInManifest

    @JvmStatic
    fun isImmutable(shortcutInfo: ShortcutInfo): Boolean = shortcutInfo.isImmutable
}
