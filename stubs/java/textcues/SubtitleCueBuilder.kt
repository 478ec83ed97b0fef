// Stand-in for ExoPlayer's Cue.Builder: only the members this app calls.
package textcues

import android.text.SpannableStringBuilder

class SubtitleCueBuilder {
    @JvmField
    var text: CharSequence? = SpannableStringBuilder()

    @JvmField
    var line: Float = -3.4028235E38f

    @JvmField
    var lineType: Int = Int.MIN_VALUE

    @JvmField
    var lineAnchor: Int = Int.MIN_VALUE

    @JvmField
    var position: Float = -3.4028235E38f

    @JvmField
    var size: Float = -3.4028235E38f

    @JvmField
    var textSize: Float = -3.4028235E38f

    @JvmField
    var textSizeType: Int = Int.MIN_VALUE

    @JvmField
    var verticalType: Int = Int.MIN_VALUE

    /**
     * Fixes the alignments, bitmap, position anchor, window colour and shear, where ExoPlayer's
     * builder lets each be set.
     */
    fun build(): SubtitleCue = SubtitleCue(
        text, null, null, null, line, lineType, lineAnchor, position, Int.MIN_VALUE,
        textSizeType, textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f
    )
}
