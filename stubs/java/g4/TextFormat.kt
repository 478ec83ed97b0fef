// Stand-in for an R8-outlined string helper: prefix + number + suffix.
package g4

object TextFormat {
    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
