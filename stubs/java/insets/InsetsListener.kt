// Stand-in for AndroidX's OnApplyWindowInsetsListener: only the members this app calls.
package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface InsetsListener {
    fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat
}
