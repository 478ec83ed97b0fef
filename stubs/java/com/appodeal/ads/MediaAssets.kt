// Stand-in for the Appodeal ad SDK's MediaAssets: the native ad's image and video slots.
package com.appodeal.ads

import android.net.Uri

class MediaAssets {
    var icon: Uri? = null
    var mainImage: Uri? = null
    var video: VideoData? = null
}
