// Stand-in for Meta Audience Network's DynamicLoaderFactory: hands out a loader of view implementations that show nothing.
package com.facebook.ads.internal.dynamicloading

import android.content.Context
import com.facebook.ads.MediaView
import com.facebook.ads.internal.api.AdViewConstructorParams
import com.facebook.ads.internal.api.MediaViewApi

class DynamicLoaderFactory {
    class Loader internal constructor() {
        fun createMediaViewApi(): MediaViewApi = object : MediaViewApi {
            override fun initialize(params: AdViewConstructorParams, mediaView: MediaView) {}
        }
    }

    companion object {
        @JvmStatic
        fun makeLoader(context: Context): Loader = Loader()
    }
}
