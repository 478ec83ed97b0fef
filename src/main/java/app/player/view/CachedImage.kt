/*
 * Holds one card's bitmap and a loading flag, which is lateinit and must be assigned before any
 * read.
 */
package app.player.view

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicBoolean

class CachedImage {
    var image: Bitmap? = null
    lateinit var loading: AtomicBoolean

    companion object {
        @JvmField
        val primaryLazy = lazy(org.bidon.sdk.utils.networking.impl.a_2(19))

        @JvmField
        val secondaryLazy = lazy(org.bidon.sdk.utils.networking.impl.a_2(20))
    }
}
