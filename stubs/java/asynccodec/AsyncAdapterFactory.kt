// Stand-in for ExoPlayer's AsynchronousMediaCodecAdapter.Factory: only the members this app calls.
package asynccodec

import android.media.MediaCodec
import android.os.HandlerThread
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration

/**
 * Creates and configures the adapter; unlike ExoPlayer, a failing configure leaves the codec
 * unreleased here.
 */
class AsyncAdapterFactory(@JvmField val trackType: Int) : CodecAdapterFactory {
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val codec = MediaCodec.createByCodecName(configuration.codecName)
        val adapter = CodecAdapter(
            codec,
            HandlerThread("ExoPlayer:MediaCodecAsyncAdapter:$trackType"),
            HandlerThread("ExoPlayer:MediaCodecQueueingThread:$trackType")
        )
        CodecAdapter.configure(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
        return adapter
    }
}
