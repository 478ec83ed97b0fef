// Stand-in for the Facebook SDK's helper class (obfuscated j_2): trace sections and crash forwarding.
package com.facebook.appevents

import android.os.Trace
import android.util.Log

open class j_2 {
    companion object {
        @JvmStatic
        fun n(sectionName: String) {
            Trace.beginSection(sectionName)
        }

        /** Adds a session's events to the queue for [accessTokenAppId]. */
        @JvmStatic
        fun K(accessTokenAppId: b_2?, eventsState: s_2?) {
            Log.d("FacebookSDK", "persisted events for ${accessTokenAppId?.a}")
        }

        /** Compose's painterResource as R8 placed it here: the drawable id stands for the painter. */
        @JvmStatic
        fun J(id: Int, composer: Any?): Any? = id

        @JvmStatic
        fun t(throwable: Throwable?) {
            Log.w("FacebookSDK", "crash", throwable)
        }
    }
}
