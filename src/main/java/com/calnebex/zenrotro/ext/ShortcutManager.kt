/*
 * Publishes one dynamic launcher shortcut per pack through ShortcutManagerCompat, using the pack
 * name as its id. The pack path waits for a full image, builds a Person from the name and image,
 * and pushes a shortcut that opens the startup activity. Before each push, shortcuts are evicted
 * so the count stays within the per-activity limit. The system list is cached in a companion
 * field, which is dropped whenever a change could make it stale so that the next read refetches
 * it.
 */
package com.calnebex.zenrotro.ext

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.Person
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.pack2.ImageDisplayMode
import bitmaps.toIconBitmap
import bitmaps.toShortcutIcon
import com.calnebex.zenrotro.ZenroTro

class ShortcutManager {
    companion object {
        /**
         * Cached copy of the system's dynamic shortcuts; null means it must be fetched again.
         */
        private var dynamicShortcuts: List<ShortcutInfoCompat>? = null

        private fun createShortcutInfoCompat(
            context: Context,
            person: Person,
            image: Bitmap
        ): ShortcutInfoCompat {
            // The person name is the shortcut id, locus id and label, so it must be non-null;
            // pushing the same name again updates that shortcut instead of adding one.
            val definedName = person.name!!.toString()

            return ShortcutInfoCompat
                .Builder(context, definedName)
                .setLocusId(LocusIdCompat(definedName))
                .setActivity(
                    ComponentName(
                        context,
                        ZenroTro.startupActivityClass
                    )
                )
                .setShortLabel(definedName)
                .setIcon(IconCompat.createWithAdaptiveBitmap(image))
                .setLongLived(true)
                .setIntent(
                    getIntentAtPack(
                        context,
                        ZenroTro.startupActivityClass,
                        definedName
                    )
                )
                .setCategories(
                    setOf(
                        "com.example.android.bubbles.category.TEXT_SHARE_TARGET"
                    )
                )
                .setPerson(person)
                .build()
        }

        private fun createPerson(name: String, image: Bitmap): Person {
            return Person.Builder()
                .setName(name)
                .setIcon(IconCompat.createWithBitmap(image.toIconBitmap()))
                .build()
        }

        private fun getDynamicShortcuts(context: Context): List<ShortcutInfoCompat>
            = dynamicShortcuts ?: run {
                dynamicShortcuts = ShortcutManagerCompat
                    .getDynamicShortcuts(context)
                dynamicShortcuts!!
            }

        private fun pushDynamicShortcut(
            context: Context,
            shortcut: ShortcutInfoCompat
        ): Boolean {
            return if (ShortcutManagerCompat.pushDynamicShortcut(
                    context, shortcut
                )) {
                // Only a successful push changes the system list, so only then is the cache
                // dropped.
                dynamicShortcuts = null

                true
            }
            else
                false
        }

        private fun removeDynamicShortcut(
            context: Context,
            shortcutIds: List<String>
        ) {
            ShortcutManagerCompat.removeDynamicShortcuts(
                context,
                shortcutIds
            )

            // Always dropped here, since any of the listed ids may have been removed.
            dynamicShortcuts = null
        }

        fun pushShortcut(context: Context, person: Person, image: Bitmap) {
            try {
                val size = getDynamicShortcuts(context).size
                val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
                // Room for one more shortcut needs size + 1 <= max; for example, size 5 and max 5
                // give difference 1, so one shortcut is removed first.
                val difference = size - max + 1

                if (difference > 0) {
                    // Evicts the shortcuts with the largest rank values by sorting descending and
                    // taking the first difference ids.
                    removeDynamicShortcut(
                        context,
                        getDynamicShortcuts(context)
                            .sortedByDescending { it.rank }
                            .subList(0, difference)
                            .map {
                                it.id
                            }
                    )
                }

                pushDynamicShortcut(
                    context,
                    createShortcutInfoCompat(
                        context,
                        person,
                        image
                    )
                )
            }
            catch (_: Exception) { }
        }

        fun removeShortcut(context: Context, packName: String) {
            removeDynamicShortcut(
                context,
                packName
            )
        }

        fun removeShortcut(pack: PackContext) {
            removeShortcut(
                pack.context,
                pack.name
            )
        }

        /**
         * Single removal clears the cache only when the cached list holds that id; a null cache
         * needs no clearing.
         */
        private fun removeDynamicShortcut(
            context: Context, shortcutId: String
        ) {
            ShortcutManagerCompat.removeDynamicShortcuts(
                context,
                mutableListOf(shortcutId)
            )

            if (dynamicShortcuts?.firstOrNull {
                it.id == shortcutId
            } != null) {
                dynamicShortcuts = null
            }
        }

        /**
         * The person icon and the shortcut icon are both derived from the same source bitmap.
         */
        private fun pushShortcut(context: Context, name: String, image: Bitmap) {
            pushShortcut(
                context,
                createPerson(name, image),
                image.toShortcutIcon()
            )
        }

        /**
         * Returns true when a push ran or an image listener was added, and false when a blurred
         * future pack is skipped or the listener was not added.
         */
        fun pushShortcut(pack: PackContext): Boolean {
            if (pack.image.value != null
                && pack.image.state == ImageDisplayMode.FULL_IMAGE) {
                pushShortcut(
                    pack.context,
                    pack.name,
                    pack.image.value!!
                )
                return true
            }

            if ((pack.image.state == ImageDisplayMode.BLUR_IMAGE) && pack.isFuture) {
                return false
            }

            // The runnable removes itself before retrying, so each registration retries once, and
            // the retry re-runs all these checks.
            val result = pack.image.onChangeWithoutParams.add(object : Runnable {
                override fun run() {
                    pack.image.onChangeWithoutParams.remove(this)
                    pushShortcut(pack)
                }
            })
            // Loading starts only when the listener was added, so that a change will follow.
            if (result) {
                pack.image.loadImage()
            }
            return result
        }

        fun addShortcut(pack: PackContext): Boolean {
            // Matches by id, which equals the pack name, so an existing shortcut is left alone;
            // true means a push was attempted, not that it succeeded.
            if (getDynamicShortcuts(pack.context).none {
                    it.id == pack.name
            }) {
                pushShortcut(pack)
                return true
            }

            return false
        }
    }

}
