/*
 * Holds a cached drawable with its request extras and flags, and compares by value across all
 * seven fields. hashCode uses the same fields with the usual multiplier of 31, so equal entries
 * hash alike. A null key or tag contributes 0, and mode is hashed through EnumHashing.hash instead
 * of its plain int hash.
 */
package image.cache

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache
import enums.EnumHashing

class DrawableCacheEntry(
    val drawable: Drawable,
    override val extras: RequestExtras,
    val mode: Int,
    val key: MemoryCache.Key?,
    val tag: String?,
    val sampled: Boolean,
    val shareable: Boolean,
) : CacheValue() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableCacheEntry &&
            drawable == other.drawable &&
            extras == other.extras &&
            mode == other.mode &&
            key == other.key &&
            tag == other.tag &&
            sampled == other.sampled &&
            shareable == other.shareable
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + extras.hashCode()
        result = 31 * result + EnumHashing.hash(mode)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + sampled.hashCode()
        result = 31 * result + shareable.hashCode()
        return result
    }
}
