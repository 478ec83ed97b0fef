// Stand-in for AndroidX ViewCompat's helpers: only the members this app calls, handing on to ViewCompat.
package viewcompat

import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

object ViewCompatHelper {
    @JvmField
    val viewMap = WeakHashMap<View, String>()

    @JvmField
    val animatorMap = WeakHashMap<View, Any?>()

    @JvmStatic
    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        ViewCompat.onApplyWindowInsets(v, insets)

    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? =
        ViewCompat.performReceiveContent(view, payload)
}
