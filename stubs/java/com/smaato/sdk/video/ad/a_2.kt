// Stand-in for Smaato's merged video-ad attach listener (com.smaato.sdk.video.ad.a_2): the player it reports to, its view and skip settings.
package com.smaato.sdk.video.ad

import android.view.View

class a_2(@JvmField val a: VideoViewListener, @JvmField val c: View, @JvmField val d: SkipSettings)
