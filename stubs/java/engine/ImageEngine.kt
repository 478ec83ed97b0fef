// Stand-in for Coil's EngineInterceptor: no image library is bundled, so every load gives an empty (transparent) image.
package engine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import fetching.FetchOutcome
import load.LoadOptions
import load.LoadRequest
import loader.Components
import loader.LoadListener
import loader.LoaderImpl

class ImageEngine(@JvmField val imageLoaderHolder: Lazy<LoaderImpl>) {
    companion object {
        /**
         * Every argument is ignored, and the result is never sampled and has no data source or
         * disk cache key, unlike Coil's.
         */
        @JvmStatic
        suspend fun decode(
            engine: ImageEngine,
            fetchResult: FetchOutcome,
            components: Components,
            request: LoadRequest,
            data: Any?,
            options: LoadOptions,
            listener: LoadListener
        ): EngineResult = EngineResult(ColorDrawable(Color.TRANSPARENT), false, null, null)

        @JvmStatic
        suspend fun execute(
            engine: ImageEngine,
            request: LoadRequest,
            data: Any?,
            options: LoadOptions,
            listener: LoadListener
        ): EngineResult = EngineResult(ColorDrawable(Color.TRANSPARENT), false, null, null)
    }
}
