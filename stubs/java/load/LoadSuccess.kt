// Stand-in for Coil's SuccessResult: the loaded image and how it was obtained.
package load

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

class LoadSuccess(
    @JvmField val drawable: Drawable,
    @JvmField val request: LoadRequest,
    @JvmField val dataSource: Any?,
    @JvmField val memoryCacheKey: MemoryCache.Key?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean
)
