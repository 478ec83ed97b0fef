// Stand-in for a myTarget SDK internal (renamed by R8): only the members this app calls; it does no work.
package com.my.target

import android.content.Context

open class d3_2 {
    fun c(item: h6_2?, context: Context?) {}
}
