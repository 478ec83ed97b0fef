// Stand-in for ExoPlayer's MediaCodecAdapter (asynchronous implementation): only the members this app calls.
package codec

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface

/**
 * Unlike ExoPlayer, configure here never starts the codec or sets its callback, and skips codec
 * setup unless given a MediaFormat.
 */
class CodecAdapter(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread,
    @JvmField val queueingThread: HandlerThread
) {
    fun release() {
        codec.release()
        callbackThread.quit()
        queueingThread.quit()
    }

    companion object {
        @JvmStatic
        fun configure(adapter: CodecAdapter, format: Any?, surface: Surface?, crypto: MediaCrypto?) {
            adapter.callbackThread.start()
            adapter.queueingThread.start()
            if (format is MediaFormat) {
                adapter.codec.configure(format, surface, crypto, 0)
            }
        }
    }
}
