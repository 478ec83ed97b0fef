// Stand-in for the Bidon SDK's banner AdRendererImpl: only the members this app calls.
package org.bidon.sdk.ads.banner.render

import android.app.Activity
import android.graphics.Point

open class AdRendererImpl {
    companion object {
        @JvmStatic
        fun a(renderer: AdRendererImpl, activity: Activity, delegate: Activity): Any? = null

        @JvmStatic
        fun e(renderer: AdRendererImpl, callback: () -> Unit, size: Point): Any? {
            callback()
            return null
        }
    }
}
