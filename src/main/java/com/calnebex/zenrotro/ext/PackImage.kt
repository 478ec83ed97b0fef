package com.calnebex.zenrotro.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.pack2.ImageDisplayMode
import com.calnebex.zenrotro.data.Algorithms
import listeners.ActionList
import listeners.ListenerSet2
import services.AppServices
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * A pack's cover image: image.png in the pack folder, downloaded from the pack server when
 * missing. A future pack only gets the blurred preview; the full image follows once it is out.
 */
class PackImage(private val pack: PackContext) {

    var value: Bitmap? = null
        private set

    var state = ImageDisplayMode.NONE
        private set

    val isFull: Boolean
        get() = state == ImageDisplayMode.FULL_IMAGE

    val isBlurred: Boolean
        get() = state == ImageDisplayMode.BLUR_IMAGE

    val isLoaded: Boolean
        get() = isFull

    /** Gets the new bitmap on every change, on the main thread. */
    val onChange = ListenerSet2<Bitmap?>()

    /** Runs on every change, on the main thread, after onChange. */
    val onChangeWithoutParams = ActionList()

    /** Progress of a running download; both null when none runs. */
    @Volatile
    var downloadedBytes: Long? = null
        private set

    @Volatile
    var countBytes: Long? = null
        private set

    private val loading = AtomicBoolean(false)

    private val file: File
        get() = File(pack.getBaseFolder(), "image.png")

    /**
     * Loads the image this pack may show now, unless it is shown already or a load runs. The
     * requester is redrawn while the download progresses.
     */
    fun loadImage(requester: View? = null) {
        val wanted = if (pack.isFuture) ImageDisplayMode.BLUR_IMAGE else ImageDisplayMode.FULL_IMAGE
        if (isFull || state == wanted || !loading.compareAndSet(false, true)) return
        thread {
            val bitmap = try {
                if (!file.exists()) download(requester)
                decode(wanted)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            mainHandler.post {
                loading.set(false)
                if (bitmap != null) {
                    value = bitmap
                    state = wanted
                    onChange.dispatch(bitmap)
                    onChangeWithoutParams.run()
                }
            }
        }
    }

    private fun download(requester: View?) {
        val url = AppServices.serverClock().syncClient.packBaseUrl + Uri.encode(pack.name) + "/image.png"
        val connection = URL(url).openConnection() as HttpURLConnection
        val part = File(file.parentFile, "image.png.part")
        try {
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
            countBytes = connection.contentLengthLong
            downloadedBytes = 0L
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(0x4000)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        downloadedBytes = (downloadedBytes ?: 0L) + read
                        requester?.postInvalidate()
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("Cannot move $part")
        } finally {
            connection.disconnect()
            part.delete()
            downloadedBytes = null
            countBytes = null
        }
    }

    private fun decode(mode: ImageDisplayMode): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val image = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null
        if (mode != ImageDisplayMode.BLUR_IMAGE || image.width <= 32 || image.height <= 32) return image
        // The preview is a 32-times smaller blurred copy, so a future pack's art stays hidden.
        val small = Bitmap.createScaledBitmap(image, image.width / 32, image.height / 32, false)
        val blurred = Bitmap.createBitmap(small.width, small.height, Bitmap.Config.RGB_565)
        Algorithms.blur(small, blurred, 2)
        return blurred
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
