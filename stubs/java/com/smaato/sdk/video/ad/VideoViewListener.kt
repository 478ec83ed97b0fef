// Stand-in for Smaato's video-ad view callbacks: only the members this app calls.
package com.smaato.sdk.video.ad

import android.view.View

interface VideoViewListener {
    fun onVideoViewAttached(view: View, skipInterval: Long)

    fun onVideoViewDetached()
}
