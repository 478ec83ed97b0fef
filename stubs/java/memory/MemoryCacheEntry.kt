// Stand-in for Coil's memory cache entry: a bitmap with its extras.
package memory

import android.graphics.Bitmap

class MemoryCacheEntry(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>)
