package com.calnebex.zenrotro.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.io.File

/**
 * Copies the crash log the previous run left in cache/logs (fileName is the name only) to the
 * clipboard. A name outside that folder or a missing file copies nothing.
 */
fun Context.copyCrashReport(fileName: String) {
    val logs = File(cacheDir, "logs").canonicalFile
    val file = File(logs, fileName).canonicalFile
    if (!file.path.startsWith(logs.path + File.separator) || !file.isFile) return
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("crash", file.readText()))
}
