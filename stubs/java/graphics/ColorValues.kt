// Stand-in for Compose UI's packed Color constants and comparison: only the members this app calls.
package graphics

object ColorValues {
    const val UNSPECIFIED: Long = 0x10L

    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = a == b
}
