// Stand-in for an ad SDK's current-activity tracker: only the members this app calls.
package tracking

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityTracker {
    @JvmField
    var activityRef: WeakReference<Activity>? = null
}
