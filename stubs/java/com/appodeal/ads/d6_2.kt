// Stand-in for an obfuscated Appodeal SDK view ad renderer (com.appodeal.ads.d6_2): only the members this app calls.
package com.appodeal.ads

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

open class d6_2 {
    @JvmField
    var g: WeakReference<View?> = WeakReference(null)

    @JvmField
    var l: WeakReference<Any?>? = null

    @JvmField
    var m: Runnable? = null

    companion object {
        @JvmField
        val q: Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun w(view: View, removeFromParent: Boolean, clear: Boolean) {
            if (removeFromParent) (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
