// Stand-in for okhttp's Http2Stream (bundled by the app under an invented name): its send window and close().
package app.hpack

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class FrameStream {
    @JvmField var windowBytes = 0L

    /** The code the stream was reset with; null while it is open. */
    @JvmField var errorCode: ErrorCode? = null

    fun close(rstStatusCode: ErrorCode, errorException: IOException?) {
        if (errorCode == null) errorCode = rstStatusCode
    }
}
