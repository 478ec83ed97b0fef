// Stand-in for Meta Audience Network's MediaViewApi: the run-time implementation behind a MediaView.
package com.facebook.ads.internal.api

import com.facebook.ads.MediaView

interface MediaViewApi {
    fun initialize(params: AdViewConstructorParams, mediaView: MediaView)
}
