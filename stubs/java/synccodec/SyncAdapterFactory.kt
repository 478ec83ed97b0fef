// Stand-in for ExoPlayer's SynchronousMediaCodecAdapter.Factory: only the members this app calls.
package synccodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.HandlerThread
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration

class SyncAdapterFactory : CodecAdapterFactory {
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val codec = MediaCodec.createByCodecName(configuration.codecName)
        val format = configuration.mediaFormat
        if (format is MediaFormat) {
            codec.configure(format, configuration.surface, configuration.crypto, 0)
        }
        // The synchronous adapter uses no threads of its own; these are never started.
        return CodecAdapter(codec, HandlerThread("ExoPlayer:MediaCodecSyncAdapter"), HandlerThread("ExoPlayer:MediaCodecSyncAdapter"))
    }
}
