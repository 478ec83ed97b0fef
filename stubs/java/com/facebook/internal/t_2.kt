// Stand-in for the Facebook SDK's Logger (obfuscated t_2): writes to the Android log.
package com.facebook.internal

import android.util.Log
import com.facebook.y_2

class t_2 {
    object Printer {
        fun p(behavior: y_2, tag: String, message: String) {
            Log.d(tag, message)
        }
    }

    companion object {
        @JvmField
        val c = Printer
    }
}
