/*
 * Builds platform BackEvent objects and reads their progress, swipe edge and touch coordinates,
 * each method passing straight through to BackEvent.
 */
package androidx.activity

import android.window.BackEvent

/** Thin wrappers around the platform [BackEvent] API. */
object a_2 {

    /**
     * Passes the four arguments to the BackEvent constructor in the order received.
     */
    fun a(
        touchX: Float,
        touchY: Float,
        progress: Float,
        swipeEdge: Int
    ): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }

    fun b(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun c(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun d(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun e(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
