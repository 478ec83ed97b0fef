// Stand-in for Compose UI's matrix-to-window calculator contract.
package platform

import android.view.View

interface MatrixToWindowCalculator {
    fun calculateMatrixToWindow(view: View, matrix: FloatArray)
}
