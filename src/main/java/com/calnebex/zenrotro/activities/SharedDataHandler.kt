package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.Project
import java.io.File

/**
 * Opens a project another app shared: its pack opens with it. A file that is no readable project
 * starts the app as usual.
 */
internal fun StartupActivity.handleSharedData(file: File?, onPackResolved: (Pair<String, File?>?) -> Unit) {
    onPackResolved(file?.let { Project.packNameOf(it) }?.let { Pair(it, file) })
}
