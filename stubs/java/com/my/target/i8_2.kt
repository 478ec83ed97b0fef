// Stand-in for a myTarget SDK internal (renamed by R8): only the members this app calls; it does no work.
package com.my.target

import android.content.Context

open class i8_2 {
    fun a(item: s7_2?, context: Context?) {}
}
