// Stand-in for Compose UI's packed Offset accessors: only the members this app calls.
package geometry

object OffsetMath {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}
