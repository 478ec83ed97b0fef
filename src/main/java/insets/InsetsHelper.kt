package insets

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

object InsetsHelper {
    /**
     * Hidden bars come back for a moment on a swipe from the edge, then hide again.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun applyBehavior(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
