// Stand-in for the IAB VAST view (ralrero build): plain fields read by the app's progress check.
package com.ralrero.iab.vast.activity

import android.view.View
import java.util.LinkedList

class e_2(@JvmField val c: View) {
    @JvmField
    val a: String = "VastView"

    @JvmField
    val R: LinkedList<Int> = LinkedList()

    @JvmField
    var S: Int = 0

    @JvmField
    var T: Float = 0f

    @JvmField
    var l: Listener? = null

    fun o(error: Any?) {
    }

    interface Listener {
        fun j(percent: Float, position: Int, duration: Int)
    }
}
