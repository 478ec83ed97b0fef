// Stand-in for Coil's RealMemoryCache: a strong cache of bitmaps by key.
package memcache

import android.graphics.Bitmap
import coil.memory.MemoryCache

class BitmapMemoryCache {
    @JvmField
    val strongCache = StrongCache()

    class StrongCache {
        private val entries = HashMap<MemoryCache.Key, Bitmap>()

        fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
            entries[key] = bitmap
        }
    }
}
