package app.hpack

import java.io.Closeable
import java.io.IOException

/**
 * An HTTP/2 connection as its queued writes see it: the frame writer, and shutting the
 * connection down when a write fails.
 */
class Connection(@JvmField val frameWriter: FrameWriter) {

    /** The code the connection was closed with; null while it is open. */
    @Volatile
    @JvmField
    var closeCode: AnimationTask? = null

    /** Closes the connection once; later calls do nothing. */
    fun close(connectionCode: AnimationTask, streamCode: AnimationTask, cause: IOException?) {
        if (closeCode != null) return
        closeCode = connectionCode
        frameWriter.close()
    }

    interface FrameWriter : Closeable {
        /** Writes a RST_STREAM frame resetting [streamId] with [errorCode]. */
        fun write(streamId: Int, errorCode: AnimationTask)
    }
}
