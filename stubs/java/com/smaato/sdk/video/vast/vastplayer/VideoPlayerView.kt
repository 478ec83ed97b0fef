// Stand-in for the Smaato video SDK's VideoPlayerView: a view that shows no video.
package com.smaato.sdk.video.vast.vastplayer

import android.content.Context
import android.widget.FrameLayout

class VideoPlayerView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(view: VideoPlayerView, position: Long, duration: Long) {}
    }
}
