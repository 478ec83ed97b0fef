package services

import app.pack2.ImportFile
import app.pack2.RecentFileList

/**
 * The songs the user can pick from: audio files found in the app's and the device's music
 * folders, newest first. ImportedMusicScanner refills it; it lives as long as the process.
 */
class MusicLibrary {
    /** The list the library tab's adapter shows. */
    val recent = RecentFileList()

    val files: MutableList<ImportFile>
        get() = recent.files

    /** Adds the files at paths that are not in the list yet, keeping the newest-first order. */
    fun addSortedPaths(paths: List<String>) {
        recent.addSortedPaths(ArrayList(paths))
    }
}
