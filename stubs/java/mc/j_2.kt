// Stand-in for a Material animation helper (renamed by R8): p() prepares, r restarts.
package mc

import android.animation.Animator

abstract class j_2(@JvmField val r: Animator) {
    abstract fun p()
}
