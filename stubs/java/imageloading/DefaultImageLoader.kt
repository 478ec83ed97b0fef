// Stand-in for Coil's RealImageLoader: keeps what it is built from; loads nothing.
package imageloading

import android.content.Context
import imageoptions.LoaderOptions
import imagerequest.ImageDefaults

class DefaultImageLoader(
    @JvmField val context: Context,
    @JvmField val defaults: ImageDefaults,
    @JvmField val memoryCache: Any?,
    @JvmField val diskCache: Any?,
    @JvmField val callFactory: Any?,
    @JvmField val components: ComponentLists,
    @JvmField val options: LoaderOptions
)
