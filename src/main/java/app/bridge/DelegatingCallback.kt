package app.bridge

import android.content.Context
import android.net.Uri
import imageload.ImageQueue
import mediaview.MediaViewListener
import nativead.NativeAdView2
import nativeads.NativeAdObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Video task listener of a native ad's asset queue. Kinds 21 (video URL) and 22 (VAST markup)
 * both keep the downloaded file as the videoUri of the queue's NativeAdObject. Every outcome
 * removes the task and moves the queue on.
 */
class DelegatingCallback(
    @JvmField var delegate: Any?,
    val context: Context?,
    val flag: Boolean,
    val kind: Int
) : MediaViewListener {

    override fun onVideoLoaded(view: NativeAdView2, videoUrl: Uri?) {
        val queue = delegate as ImageQueue
        (queue.target as NativeAdObject).videoUri = videoUrl
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(view)
        queue.processNext()
    }

    override fun onVideoLoadFailed(view: NativeAdView2) {
        val queue = delegate as ImageQueue
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(view)
        queue.processNext()
    }
}
