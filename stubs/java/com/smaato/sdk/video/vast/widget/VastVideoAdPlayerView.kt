// Stand-in for the Smaato video SDK's VastVideoAdPlayerView: a view that shows no video.
package com.smaato.sdk.video.vast.widget

import android.content.Context
import android.widget.FrameLayout

class VastVideoAdPlayerView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: VastVideoAdPlayerView?, muted: Boolean) {}
    }
}
