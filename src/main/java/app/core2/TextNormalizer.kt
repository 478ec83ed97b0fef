/*
 * Normalizes strings by trimming them and applying one of two lazily built TextPatterns, and pads
 * a string's UTF-16 encoding into a larger buffer.
 */
package app.core2

import app.collections.ArrayUtil
import lazyinit.LazyFactory
import app.text.StringUtil
import app.text.StringUtil2
import app.text.TextPattern
import java.util.Locale
import kotlin.math.ceil

object TextNormalizer {

    val underscorePattern by LazyFactory.create(AnimationTask(5))
    val stripPattern by LazyFactory.create(AnimationTask(6))

    @JvmStatic
    fun stripSpecialChars(input: String): String {
        // Colons are turned into hyphens before stripPattern removes its matches.
        return StringUtil2.replace(StringUtil.trim(input).toString(), ':', '-').let { sanitized ->
            (stripPattern as TextPattern).replace(sanitized, "")
        }
    }

    @JvmStatic
    fun toSnakeCase(input: String): String {
        // Lowercasing with Locale.ROOT gives the same result whatever the device locale is.
        val normalized = StringUtil.trim(input).toString().lowercase(Locale.ROOT)
        return (underscorePattern as TextPattern).replace(normalized, "_")
    }

    // Copies the UTF-16 bytes into a zero-filled buffer with at least two spare bytes.
    @JvmStatic
    fun toUtf16Bytes(text: String): ByteArray {
        val source = text.toByteArray(Charsets.UTF_16)
        val padded = source.size / 2f + 1f
        // Example: a 6-byte encoding gives 6 / 2 + 1 = 4 units, so an 8-byte buffer.
        val targetSize = ceil(padded.toDouble()).toFloat() * 2f
        return ByteArray(targetSize.toInt()).also { buffer ->
            ArrayUtil.copyInto(source, 0, 0, buffer, 14)
        }
    }
}
