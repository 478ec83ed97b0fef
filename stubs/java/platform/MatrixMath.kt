// Stand-in for Compose UI's 4x4 matrix multiply: only the members this app calls.
package platform

object MatrixMath {
    // Sets m to m * other (both column-major 4x4).
    @JvmStatic
    fun multiply(m: FloatArray, other: FloatArray) {
        val r = FloatArray(16)
        for (col in 0 until 4) {
            for (row in 0 until 4) {
                var sum = 0f
                for (k in 0 until 4) sum += m[k * 4 + row] * other[col * 4 + k]
                r[col * 4 + row] = sum
            }
        }
        r.copyInto(m)
    }
}
