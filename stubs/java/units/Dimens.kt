// Stand-in for a dp-to-pixel helper: only the members this app calls.
package units

import android.content.res.Resources

object Dimens {
    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density
}
