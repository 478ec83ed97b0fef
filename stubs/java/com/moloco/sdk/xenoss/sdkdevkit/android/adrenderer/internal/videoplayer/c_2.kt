// Stand-in for the Moloco ad renderer's progressive media file data source.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2
import com.moloco.sdk.internal.e0_2
import java.io.RandomAccessFile

class c_2(@JvmField val a: String, @JvmField val b: Downloads) {
    @JvmField
    var c: RandomAccessFile? = null

    @JvmField
    var d: Long = 0L

    @JvmField
    var e: Boolean = false

    @JvmField
    var f: Boolean = false

    fun a(url: String): g_2 = d_2()

    class Downloads(private val cacheDir: e0_2) {
        @JvmField
        val g: MutableMap<String, Any?> = HashMap()

        fun a(): e0_2 = cacheDir
    }
}
