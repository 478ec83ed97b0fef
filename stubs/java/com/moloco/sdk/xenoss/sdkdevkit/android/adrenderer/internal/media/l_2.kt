// Stand-in for the Moloco ad renderer's media cache repository (renamed by R8): the cache folder, per-url locks and download bookkeeping.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

class l_2(@JvmField val d: CoroutineScope, private val cacheDir: File) {
    /** One lock per url. */
    @JvmField
    val e: ConcurrentHashMap<String, Mutex> = ConcurrentHashMap()

    /** Urls being downloaded. */
    @JvmField
    val f: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The download of each url. */
    @JvmField
    val g: ConcurrentHashMap<String, b_2> = ConcurrentHashMap()

    /** The cache folder, created if missing, as a success result. */
    fun a(): e0_2 {
        cacheDir.mkdirs()
        return d0_2(cacheDir)
    }
}
