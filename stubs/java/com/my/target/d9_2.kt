// Stand-in for a myTarget SDK internal (renamed by R8): only the members this app calls; it does no work.
package com.my.target

open class d9_2 {
    fun e() {}
}
