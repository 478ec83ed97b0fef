// Stand-in for Compose UI's 4x4 float matrix helpers: only the members this app calls.
package graphics

import android.graphics.Matrix

object MatrixOps {
    @JvmStatic
    fun identity(): FloatArray = FloatArray(16).also { reset(it) }

    @JvmStatic
    fun reset(m: FloatArray) {
        for (i in 0 until 16) m[i] = if (i % 5 == 0) 1f else 0f
    }

    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        m[12] += m[0] * x + m[4] * y
        m[13] += m[1] * x + m[5] * y
        m[14] += m[2] * x + m[6] * y
        m[15] += m[3] * x + m[7] * y
    }

    // Copies a 3x3 platform matrix into the 4x4 column-major layout.
    @JvmStatic
    fun setFrom(m: FloatArray, matrix: Matrix) {
        val v = FloatArray(9)
        matrix.getValues(v)
        reset(m)
        m[0] = v[Matrix.MSCALE_X]
        m[1] = v[Matrix.MSKEW_Y]
        m[3] = v[Matrix.MPERSP_0]
        m[4] = v[Matrix.MSKEW_X]
        m[5] = v[Matrix.MSCALE_Y]
        m[7] = v[Matrix.MPERSP_1]
        m[12] = v[Matrix.MTRANS_X]
        m[13] = v[Matrix.MTRANS_Y]
        m[15] = v[Matrix.MPERSP_2]
    }
}
