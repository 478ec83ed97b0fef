// Stand-in for the Appodeal ad SDK's VideoData: a native ad video, remote or downloaded.
package com.appodeal.ads

import android.net.Uri

sealed class VideoData {
    class Remote(val remoteUrl: String) : VideoData()

    class LocalUri(val uri: Uri) : VideoData()
}
