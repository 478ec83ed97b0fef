// Stand-in for Material check box's drawable callback (renamed by R8): the check box state b it tints from.
package xb

import android.content.res.ColorStateList

class a_2(@JvmField val b: Box) {
    class Box {
        @JvmField
        var o: ColorStateList? = null

        @JvmField
        var s: IntArray = IntArray(0)
    }
}
