package org.bidon.sdk.databinders.session

import java.io.File
import java.io.FilenameFilter

/**
 * File name filters chosen by kind; kind 1 keeps the crash dumps CrashLogHandler writes.
 */
class a_2(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = when (kind) {
        1 -> name.startsWith("dump_")
        else -> false
    }
}
