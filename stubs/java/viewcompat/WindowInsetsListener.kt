// Stand-in for AndroidX's OnApplyWindowInsetsListener: only the members this app implements.
package viewcompat

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface WindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
