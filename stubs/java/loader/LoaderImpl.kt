// Stand-in for Coil's RealImageLoader: only its lazily built memory cache.
package loader

import memcache.BitmapMemoryCache

class LoaderImpl(@JvmField val memoryCache: Lazy<BitmapMemoryCache?>)
