// Stand-in for a myTarget SDK internal (renamed by R8): only the members this app calls; it does no work.
package com.my.target

import android.content.Context

open class bb_2 {
    fun a(url: String?, context: Context?) {}
}
