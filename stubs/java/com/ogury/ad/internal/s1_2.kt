// Stand-in for an obfuscated Ogury SDK class (com.ogury.ad.internal.s1_2): only the click handler this app calls.
package com.ogury.ad.internal

import android.view.View

open class s1_2 {
    companion object {
        @JvmStatic
        fun a(target: s1_2, view: View?) {}
    }
}
