package ads

import android.content.Context

/** An ad that loads itself; [state] is 2 while a load runs (set by the load task). */
interface LoadableAd {
    var state: Int

    fun load(context: Context, listener: AdLoadListener)
}
