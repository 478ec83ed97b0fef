/*
 * Receives the result of a PixelCopy into bitmap and turns it into one ShotTask per target of the
 * ShotSession held by owner. Cancellation is checked before and after the costly scaling step, and
 * any bitmap no longer needed is recycled. The session's onComplete fires here only when the copy
 * fails, or when a submission failure leaves no task pending.
 */
package screenshot

import android.graphics.Bitmap
import android.view.PixelCopy
import app.core.PreferenceStore
import capture.ShotCallback
import capture.ShotSession
import capture.ShotTask

class PixelCopyHandler(val owner: PreferenceStore, val bitmap: Bitmap) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // A failed copy still completes the session, with whatever result it holds, unless it was
        // cancelled.
        if (copyResult != PixelCopy.SUCCESS) {
            val session = owner.value as ShotSession
            if (!session.cancelled.get()) session.onComplete.invoke(session.result)
            return
        }

        val session = owner.value as ShotSession
        val shotTasks = session.pendingTasks
        val cancelled = session.cancelled

        if (cancelled.get()) {
            runCatching { bitmap.recycle() }
            return
        }

        val scale = session.scale
        // Downscales by dividing both sides: a 1080×1920 capture with scale 2.0 becomes 540×960.
        // If scaling throws, the full-size bitmap is kept.
        val scaledBitmap = if (scale > 1.0) {
            runCatching {
                Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width / scale).toInt(),
                    (bitmap.height / scale).toInt(),
                    true
                )
            }.getOrNull() ?: bitmap
        } else {
            bitmap
        }

        // Only the scaled copy lives on, so the source is freed; when no scaling happened the
        // shared bitmap must stay.
        if (scaledBitmap != bitmap) runCatching { bitmap.recycle() }

        // Re-checked because cancellation may arrive during scaling.
        if (cancelled.get()) {
            runCatching { scaledBitmap.recycle() }
            return
        }

        // Every task shares the same scaledBitmap.
        val newTasks = session.targets.map { target ->
            ShotTask(target, scaledBitmap, ShotCallback(session, 0))
        }
        // All tasks are recorded as pending before any is submitted, so the pending list holds the
        // full set while submissions are in flight.
        shotTasks.addAll(newTasks)

        for (task in newTasks) {
            // Any exception from submitting counts as failure instead of escaping the copy
            // callback.
            val submitted = runCatching { session.executor.s(task) }.isSuccess
            if (!submitted) {
                shotTasks.remove(task)
                // Completes the session only if this failed task was the last one pending and the
                // session is not cancelled.
                if (shotTasks.isNotEmpty() || cancelled.get()) continue
                session.onComplete.invoke(session.result)
            }
        }
    }
}
