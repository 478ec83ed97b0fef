/*
 * Serves as a value key for a typeface lookup. Equality and hashing cover all five fields, with
 * nulls allowed for the family and the cache key. toString prints the integer style and synthesis
 * codes as names.
 */
package app.text

class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
)  {
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash. A null family or null cache key contributes 0,
        // consistent with equals treating two nulls as equal.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        // fontWeight compares by its weight number.
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    /**
     * Unknown codes print as Invalid rather than failing. For example, fontStyle 2 or
     * fontSynthesis 4 shows Invalid.
     */
    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${fontStyle.let {
                    when (it) {
                        0 -> "Normal"
                        1 -> "Italic"
                        else -> "Invalid"
                    }
                } }, " +
                "fontSynthesis=${fontSynthesis.let {
                    when (it) {
                        0 -> "None"
                        1 -> "All"
                        2 -> "Weight"
                        3 -> "Style"
                        else -> "Invalid"
                    }
                } }, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
                ")"
    }
}
