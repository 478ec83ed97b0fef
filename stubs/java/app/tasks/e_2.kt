// Stand-in for a library drawable (renamed by R8): a(flag) sets its state before it redraws.
package app.tasks

import android.graphics.drawable.Drawable

abstract class e_2 : Drawable() {
    @JvmField
    var flag = false

    fun a(value: Boolean) {
        flag = value
    }
}
