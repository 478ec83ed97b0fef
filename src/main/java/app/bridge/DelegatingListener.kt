package app.bridge

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import imagecallbacks.ImageLoadListener
import imageload.ImageQueue
import nativeads.NativeAdObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Image task listener of a native ad's asset queue; [kind] picks the image. Kind 20: the main
 * image of the queue's NativeAdObject. Every outcome removes the task and moves the queue on.
 */
class DelegatingListener(@JvmField var delegate: Any?, val kind: Int) : ImageLoadListener {

    override fun onBitmapLoaded(task: com.appodeal.ads.i, bitmap: Bitmap) {
        val queue = delegate as ImageQueue
        val target = queue.target as NativeAdObject
        target.mainImage?.setImage(BitmapDrawable(target.getApplicationContext().getResources(), bitmap))
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }

    override fun onFileLoaded(task: com.appodeal.ads.i, uri: Uri?) {
        val queue = delegate as ImageQueue
        (queue.target as NativeAdObject).mainImage?.setLocalUri(uri)
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }

    override fun onLoadFailed(task: com.appodeal.ads.i) {
        val queue = delegate as ImageQueue
        (queue.tasks as CopyOnWriteArrayList<Any?>).remove(task)
        queue.processNext()
    }
}
