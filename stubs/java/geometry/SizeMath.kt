// Stand-in for Compose UI's packed Size accessors: only the members this app calls.
package geometry

object SizeMath {
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits(packed.toInt())
}
