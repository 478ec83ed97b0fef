package services

import java.io.File

/**
 * The songs the user can pick from: audio files found in the app's and the device's music
 * folders. ImportedMusicScanner refills it; it lives as long as the process.
 */
class MusicLibrary {
    val files = mutableListOf<File>()

    /** Adds the files at paths that are not in the list yet, keeping the list sorted by name. */
    fun addSortedPaths(paths: List<String>) {
        for (path in paths) {
            if (files.none { it.absolutePath == path }) files += File(path)
        }
        files.sortBy { it.name }
    }
}
