// Stand-in for a myTarget SDK internal (renamed by R8): only the members this app calls; it does no work.
package com.my.target

open class e3_2 {
    fun g() {}

    open class b_2 {
        fun d() {}
    }
}
