// Stand-in for the BidMachine IAB VAST view: plain fields read by the app's progress check.
package io.bidmachine.iab.vast.activity

import android.view.View
import java.util.LinkedList

class e_2(@JvmField val c: View) {
    @JvmField
    val a: String = "VastView"

    @JvmField
    val T: LinkedList<Int> = LinkedList()

    @JvmField
    var U: Int = 0
}
