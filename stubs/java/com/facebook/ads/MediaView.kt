// Stand-in for Meta Audience Network's MediaView: a container whose implementation is loaded at run time.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.internal.api.AdViewConstructorParams
import com.facebook.ads.internal.api.MediaViewApi

class MediaView(context: Context) : FrameLayout(context) {
    @JvmField
    val mConstructorParams = AdViewConstructorParams(context)

    lateinit var mMediaViewApi: MediaViewApi

    @JvmField
    var mAdComponentViewApi: MediaViewApi? = null

    fun attachAdComponentViewApi(api: MediaViewApi?) {
        mAdComponentViewApi = api
    }
}
