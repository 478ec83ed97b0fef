// Stand-in for ExoPlayer's TtmlRegion: only the members this app calls.
package timedtext

class TimedTextRegion(
    @JvmField val id: String,
    @JvmField val position: Float = -3.4028235E38f,
    @JvmField val line: Float = -3.4028235E38f,
    @JvmField val lineType: Int = Int.MIN_VALUE,
    @JvmField val lineAnchor: Int = Int.MIN_VALUE,
    @JvmField val width: Float = -3.4028235E38f,
    @JvmField val height: Float = -3.4028235E38f,
    @JvmField val textSizeType: Int = Int.MIN_VALUE,
    @JvmField val textSize: Float = -3.4028235E38f,
    @JvmField val verticalType: Int = Int.MIN_VALUE
)
