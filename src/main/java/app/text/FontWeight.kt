/*
 * Wraps a font weight number that must lie in 1 through 1000. The companion holds named constants
 * at every hundred from 100 to 900. Ordering, equality and hashing all use only that number, so
 * two separately built instances with the same weight compare equal and act as the same map key.
 */
package app.text

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Both ends of the range are accepted; 0 or 1001 makes construction throw
        // IllegalArgumentException.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    companion object {

        val Thin: FontWeight = FontWeight(100)

        val ExtraLight: FontWeight = FontWeight(200)

        val Light: FontWeight = FontWeight(300)

        val Normal: FontWeight = FontWeight(400)

        val Medium: FontWeight = FontWeight(500)

        val SemiBold: FontWeight = FontWeight(600)

        val Bold: FontWeight = FontWeight(700)

        val ExtraBold: FontWeight = FontWeight(800)

        val Black: FontWeight = FontWeight(900)

        /**
         * The constants are listed in ascending weight, so this list is already sorted by
         * compareTo.
         */
        val all = listOf(Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black)
    }

    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }
}
