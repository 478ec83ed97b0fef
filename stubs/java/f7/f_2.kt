// Stand-in for an animated check drawable (renamed by R8): the registered animation callbacks e.
package f7

import android.graphics.drawable.ColorDrawable

open class f_2 : ColorDrawable() {
    @JvmField
    val e = ArrayList<Any?>()
}
