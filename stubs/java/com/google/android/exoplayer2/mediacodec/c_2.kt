// Stand-in for ExoPlayer's codec-thread supplier (obfuscated c_2): makes the callback or queueing HandlerThread for a track type.
package com.google.android.exoplayer2.mediacodec

import android.os.HandlerThread

class c_2(private val trackType: Int, private val kind: Int) {
    fun get(): Any {
        val role = if (kind == 4) "CallbackThread" else "QueueingThread"
        return HandlerThread("ExoPlayer:MediaCodecAsyncAdapter:$role:$trackType")
    }
}
