// Stand-in for the Facebook SDK's Graph request batch (obfuscated v_2): only its pending token refreshes.
package com.facebook

class v_2 {
    @JvmField
    val d: ArrayList<d_2> = ArrayList()
}
