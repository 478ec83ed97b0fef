// Stand-in for AndroidX's OnApplyWindowInsetsListener as implemented by this app's adapters.
package viewcompat

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface InsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
