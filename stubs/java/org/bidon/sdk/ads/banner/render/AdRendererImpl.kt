// Stand-in for the Bidon SDK's banner AdRendererImpl: only the members this app calls.
package org.bidon.sdk.ads.banner.render

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class AdRendererImpl {
    companion object {
        @JvmStatic
        fun a(renderer: AdRendererImpl, activity: Activity, delegate: Activity): Any? = null

        /** Puts the banner [view] into [container], taking it out of any previous parent. */
        @JvmStatic
        fun d(view: View, container: FrameLayout) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }

        @JvmStatic
        fun e(renderer: AdRendererImpl, callback: () -> Unit, size: Point): Any? {
            callback()
            return null
        }
    }
}
