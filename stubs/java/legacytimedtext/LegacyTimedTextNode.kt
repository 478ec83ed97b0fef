// Stand-in for legacy ExoPlayer's TtmlNode: only the members this app calls.
package legacytimedtext

import legacytextcues.LegacySubtitleCueBuilder
import android.text.SpannableStringBuilder
import java.util.TreeMap
import java.util.TreeSet

class LegacyTimedTextNode(
    @JvmField val text: String?,
    @JvmField val startTimeUs: Long,
    @JvmField val endTimeUs: Long,
    @JvmField val regionId: String,
    @JvmField val imageId: String? = null
) {
    private fun isActive(timeUs: Long): Boolean =
        (startTimeUs == -9223372036854775807L || startTimeUs <= timeUs) &&
            (endTimeUs == -9223372036854775807L || timeUs < endTimeUs)

    /**
     * Only this node's own times are added; ExoPlayer's TtmlNode also recurses into its children.
     */
    fun collectEventTimes(out: TreeSet<Long>, descendant: Boolean) {
        if (startTimeUs != -9223372036854775807L) out.add(startTimeUs)
        if (endTimeUs != -9223372036854775807L) out.add(endTimeUs)
    }

    fun collectImages(timeUs: Long, inheritedRegion: String, out: MutableList<Pair<String, String>>) {
        if (!isActive(timeUs)) return
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        if (imageId != null) out.add(Pair(region, imageId))
    }

    fun collectText(timeUs: Long, descendant: Boolean, inheritedRegion: String, out: TreeMap<String, LegacySubtitleCueBuilder>) {
        if (!isActive(timeUs)) return
        val region = if (regionId.isEmpty()) inheritedRegion else regionId
        if (text != null) {
            val builder = out.getOrPut(region) { LegacySubtitleCueBuilder() }
            (builder.text as SpannableStringBuilder).append(text)
        }
    }

    /**
     * Styles are never applied here, unlike ExoPlayer's TtmlNode.
     */
    fun applyStyles(
        timeUs: Long,
        styles: Map<*, *>,
        regions: Map<*, *>,
        inheritedRegion: String,
        out: TreeMap<String, LegacySubtitleCueBuilder>
    ) {}
}
