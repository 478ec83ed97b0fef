// Stand-in for Compose UI's API 29 paint blend mode helper: only the members this app calls.
package graphics

import android.graphics.BlendMode
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
class BlendModeSetter private constructor() {
    fun setBlendMode(paint: Paint, blendMode: Int) {
        paint.blendMode = BlendMode.values().getOrElse(blendMode) { BlendMode.SRC_OVER }
    }

    companion object {
        @JvmField
        val instance = BlendModeSetter()
    }
}
