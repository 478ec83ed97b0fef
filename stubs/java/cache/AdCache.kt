// Stand-in for an ad SDK's loaded-ad cache, keyed by ad unit id.
package cache

import java.util.concurrent.ConcurrentHashMap

class AdCache {
    @JvmField
    val ads = ConcurrentHashMap<Any?, Any?>()
}
