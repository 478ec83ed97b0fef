package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.Project
import java.io.File

/**
 * Opens a project another app shared: its pack opens with it. Any other file (a song) stays in the
 * library's import folder, where it was copied, and the app starts as usual.
 */
internal fun StartupActivity.handleSharedData(file: File?, onPackResolved: (Pair<String, File?>?) -> Unit) {
    onPackResolved(file?.let { Project.packNameOf(it) }?.let { Pair(it, file) })
}
