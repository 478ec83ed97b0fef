// Stand-in for the BidMachine SDK's native video download task: downloads nothing and reports a failed load.
package download

import android.content.Context
import mediaview.MediaViewListener
import nativead.NativeAdView2

class MediaDownloadTask(context: Context?, listener: MediaViewListener?, url: String?) :
    NativeAdView2(context, listener, url)
