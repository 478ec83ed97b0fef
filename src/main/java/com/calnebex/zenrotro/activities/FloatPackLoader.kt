/*
 * Downloads a pack by trying six file variants in a fixed order and stopping at the first download
 * that returns non-null. All attempts share one server clock, one callback dispatcher and the same
 * pack, and the base folder is ensured before each try. The outcome is handed to a runnable posted
 * on the view, and it is null when every variant fails.
 */
package com.calnebex.zenrotro.activities

import android.view.View
import app.callbacks2.CallbackDispatcher as DownloadCallback
import services.AppServices
import app.dispatch5.MultiTaskRunnable as TaskRunnable
import com.calnebex.zenrotro.ext.Pack

class FloatPackLoader(
    val activity: FloatPackActivity.LoadingFragment,
    val view: View
) {
    fun load() {
        val pack = activity.pack
        val observer = AppServices.serverClock()
        val callback = DownloadCallback(7, view, activity)

        // try each variant in turn until one yields a result
        val file6obp = pack.packFile6obp.value
        // Called before each attempt rather than once, so each download in the chain runs after
        // its own folder check.
        pack.ensureBaseFolder()
        var result = pack.download(file6obp, observer, Pack.packId6obp, callback)
        if (result == null) {
            val file6ob = pack.packFile6ob.value
            pack.ensureBaseFolder()
            result = pack.download(file6ob, observer, Pack.packId6ob, callback)
        }
        if (result == null) {
            val file6bm = pack.packFile6bm.value
            pack.ensureBaseFolder()
            result = pack.download(file6bm, observer, Pack.packId6bm, callback)
        }
        if (result == null) {
            val file6b = pack.packFile6b.value
            pack.ensureBaseFolder()
            result = pack.download(file6b, observer, Pack.packId6b, callback)
        }
        if (result == null) {
            val file4b = pack.packFile4b.value
            pack.ensureBaseFolder()
            result = pack.download(file4b, observer, Pack.packId4b, callback)
        }
        // The base file is the last fallback; if it also returns null, result stays null.
        if (result == null) {
            val fileBase = pack.packFileBase.value
            pack.ensureBaseFolder()
            result = pack.download(fileBase, observer, Pack.packIdBase, callback)
        }

        // view.post queues the runnable on the view's message queue, so the result is delivered
        // there after load returns.
        view.post(TaskRunnable(result, activity, view, 23))
    }
}
