// Stand-in for okhttp's Http2Connection (bundled by the app under an invented name): only the members the app uses; the writer sends nothing.
package app.hpack

import java.io.IOException
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.ErrorCode

class FrameConnection(@JvmField val connectionName: String, @JvmField val listener: Listener) {
    @JvmField val writer = Writer()

    @JvmField var peerSettings = FrameSettings()

    @JvmField val streams = mutableMapOf<Int, FrameStream>()

    @JvmField val settingsQueue = TaskRunner.INSTANCE.newQueue()

    /** The code the connection was closed with; null while it is open. */
    @JvmField var closeCode: ErrorCode? = null

    /** Closes the connection once, resetting its open streams with [streamCode]. */
    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        if (closeCode != null) return
        closeCode = connectionCode
        streams.values.forEach { it.close(streamCode, cause) }
        streams.clear()
    }

    abstract class Listener {
        abstract fun onStream(stream: FrameStream)

        open fun onSettings(connection: FrameConnection, settings: FrameSettings) {
        }
    }

    class Writer {
        /** Acknowledges the peer's settings; the stand-in sends nothing. */
        fun applySettings(peerSettings: FrameSettings) {
        }
    }
}
