// Stand-in for Coil's strong memory cache: only the members this app calls.
package memory

import android.graphics.Bitmap
import coil.memory.MemoryCache

class StrongMemoryCache {
    private val entries = LinkedHashMap<MemoryCache.Key, MemoryCacheEntry>()

    /** Keeps [bitmap] with its [extras] under [key]; [size] is its size in bytes. */
    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        entries[key] = MemoryCacheEntry(bitmap, extras)
    }
}
