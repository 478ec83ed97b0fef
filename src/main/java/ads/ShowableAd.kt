package ads

import android.app.Activity

/** An ad shown over an activity; [state] is 4 while it shows (set by the show task). */
interface ShowableAd {
    var state: Int

    fun show(activity: Activity, listener: AdShowListener)
}
