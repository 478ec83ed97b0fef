// Stand-in for Compose's AndroidComposeView (members renamed by R8): the last motion event and the replay its hover task uses.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.view.View

open class AndroidComposeView(context: Context) : View(context) {
    /** The last motion event, kept for a replay; null when there is none. */
    @JvmField
    var e0: MotionEvent? = null

    /** Time of the last motion event. */
    @JvmField
    var f0: Long = 0L

    /** Replays [event] as [action]; the stand-in has no compose content to send it to. */
    fun v(event: MotionEvent, action: Int, eventTime: Long, forceHover: Boolean) {
    }
}
