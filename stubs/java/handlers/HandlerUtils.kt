// Stand-in for AndroidX core's HandlerCompat: only the members this app calls.
package handlers

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object HandlerUtils {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
