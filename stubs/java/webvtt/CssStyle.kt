// Stand-in for ExoPlayer's WebvttCssStyle: only the members this app calls.
package webvtt

/**
 * Public fields here; ExoPlayer's WebvttCssStyle hides them behind setters and getters.
 */
class CssStyle {
    @JvmField
    var targetId: String = ""

    @JvmField
    var targetTag: String = ""

    @JvmField
    var targetClasses: Set<String> = emptySet()

    @JvmField
    var targetVoice: String = ""

    @JvmField
    var fontFamily: String? = null

    @JvmField
    var fontColor: Int = 0

    @JvmField
    var hasFontColor: Boolean = false

    @JvmField
    var backgroundColor: Int = 0

    @JvmField
    var hasBackgroundColor: Boolean = false

    @JvmField
    var linethrough: Int = -1

    @JvmField
    var underline: Int = -1

    @JvmField
    var bold: Int = -1

    @JvmField
    var italic: Int = -1

    @JvmField
    var fontSizeUnit: Int = -1

    @JvmField
    var fontSize: Float = 0.0f

    @JvmField
    var rubyPosition: Int = -1

    @JvmField
    var combineUpright: Boolean = false
}
