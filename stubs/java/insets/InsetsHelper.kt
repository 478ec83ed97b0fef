// Stand-in for a helper that makes hidden system bars reappear transiently on swipe: only the members this app calls.
package insets

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

object InsetsHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    @JvmStatic
    fun applyBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
