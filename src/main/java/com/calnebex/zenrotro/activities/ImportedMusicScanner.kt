/*
 * Brings the shared music library in line with the audio files found in four folders: the app's
 * audio and import folders, the public Music folder and its ZenroTro subfolder. Each folder is
 * listed through one filter, library entries found in no listing are removed, the rest are sorted
 * by name and each non-empty listing is added. The empty-state UI is then refreshed on the main
 * dispatcher, and only after that is the loading flag cleared.
 */
package com.calnebex.zenrotro.activities

import android.os.Environment
import android.view.View
import services.AppServices
import app.pack2.NameEntry
import app.pack2.TypeEntry
import app.ui.SampleFileFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportedMusicScanner(
    val view: View,
    val menuFragment: MenuActivity.SelectionFragment
) {
    suspend fun scan() {
        val context = menuFragment.requireActivity()
        val musicFilter = SampleFileFilter(NameEntry.entries, TypeEntry.entries)
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val imported = File(musicDir, "ZenroTro")
        val pickedDir = File(context.filesDir, "audio")
        val downloadedDir = File(context.filesDir, "import")

        // A missing folder, or a listFiles call that returns null, becomes an empty group, so
        // later steps need no null checks.
        val groups = arrayOf(
            if (pickedDir.exists()) pickedDir.listFiles(musicFilter) ?: emptyArray() else emptyArray(),
            if (downloadedDir.exists()) downloadedDir.listFiles(musicFilter) ?: emptyArray() else emptyArray(),
            if (musicDir.exists()) musicDir.listFiles(musicFilter) ?: emptyArray() else emptyArray(),
            if (imported.exists()) imported.listFiles(musicFilter) ?: emptyArray() else emptyArray()
        )

        // drop entries whose file is no longer present in any scanned folder
        val library = AppServices.musicLibrary()
        // filter builds a separate list first, so entries are removed from library.files after
        // iteration, not during it.
        library.files.filter { music ->
            groups.none { group ->
                group.any { file -> file.absolutePath == music.absolutePath }
            }
        }.forEach { music ->
            library.files.remove(music)
        }

        val files = AppServices.musicLibrary().files
        if (files.size > 1) {
            files.sortBy { it.name }
        }

        // Each group is added as a whole list of absolute paths; empty groups are skipped.
        groups.forEach { group ->
            if (group.isNotEmpty()) {
                AppServices.musicLibrary().addSortedPaths(group.map { file -> file.absolutePath })
            }
        }

        withContext(Dispatchers.Main) {
            MenuEmptyStateUpdater(view, menuFragment).update()
        }
        // Cleared only after the UI update finishes, because withContext suspends until its block
        // returns.
        menuFragment.isLoading.set(false)
    }
}
