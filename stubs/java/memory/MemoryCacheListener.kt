// Stand-in for Coil's weak/strong memory cache contract: only the members this app implements.
package memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface MemoryCacheListener {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>)

    fun getEntry(key: MemoryCache.Key): MemoryCacheEntry?
}
