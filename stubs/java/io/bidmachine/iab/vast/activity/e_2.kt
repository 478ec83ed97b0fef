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

    /** The highest playback percent reported so far. */
    @JvmField
    var V: Float = 0f

    /** The playback progress listener; none is set here. */
    @JvmField
    val l: ProgressListener? = null

    /** Reports a playback error event; there is no player to stop here. */
    fun q(event: vastevents.AdEvent2) {
        android.util.Log.d(a, "playback error: ${event.message}")
    }

    interface ProgressListener {
        fun i(percent: Float, position: Int, duration: Int)
    }
}
