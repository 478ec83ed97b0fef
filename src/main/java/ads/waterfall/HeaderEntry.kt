package ads.waterfall

import io.bidmachine.AdsFormat

/**
 * The cache of loaded ads shared by the waterfalls. Readers that walk [entries] hold [lock]; a
 * frozen entry is one that is kept back from being shown.
 */
class HeaderEntry {
    @JvmField val lock = Any()
    @JvmField val entries = ArrayList<CachedAd>()
    private val frozen = HashSet<CachedAd>()

    fun isFrozen(ad: CachedAd): Boolean = synchronized(lock) { ad in frozen }

    /** The best-priced ad of [format], or null when none is cached. */
    fun find(format: AdsFormat): CachedAd? = synchronized(lock) {
        entries.filter { it.adsFormat == format }.maxByOrNull { it.adUnit.price }
    }

    fun count(format: AdsFormat): Int = synchronized(lock) { entries.count { it.adsFormat == format } }
}
