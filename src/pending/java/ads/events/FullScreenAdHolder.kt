/*
 * Holds the state for one full-screen ad. It keeps a state logger tagged FullScreenAd and a
 * session built from the application context. Callers fill in the activity reference and listener
 * later. The weak reference does not keep the activity alive.
 */
package ads.events

import android.content.Context

import com.appodeal.ads.regulator.n_2

import listeners.FullScreenAdListener

import session.AdSession

import ads.state.AdState

import java.lang.ref.WeakReference

class FullScreenAdHolder(
    context: Context,
    adParams: n_2
) {
    @JvmField
    val logger: AdState = AdState("FullScreenAd")

    @JvmField
    val loader: AdSession = AdSession(context.applicationContext, adParams)

    @JvmField
    var activityRef: WeakReference<*>? = null

    @JvmField
    var listener: FullScreenAdListener? = null
}
