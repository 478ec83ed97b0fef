// Stand-in for Smaato's VAST element view: only the members this app calls.
package com.smaato.sdk.video.vast.widget.element

import android.content.Context
import android.widget.FrameLayout

open class VastElementView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun g(view: VastElementView?, url: String?) {}
    }
}
