// Stand-in for Coil's EngineInterceptor.ExecuteResult: the decoded image and how it was obtained.
package engine

import android.graphics.drawable.Drawable

class EngineResult(
    @JvmField val drawable: Drawable,
    @JvmField val isSampled: Boolean,
    @JvmField val dataSource: Any?,
    @JvmField val diskCacheKey: String?
)
