// Stand-in for an ad SDK's helper that picks a context able to host a dialog: only the members this app calls.
package util

import android.app.Activity
import android.content.Context
import tracking.ActivityTracker

fun findDialogContext(context: Context?, source: Any?): Context? =
    context as? Activity ?: ActivityTracker.activityRef?.get() ?: context
