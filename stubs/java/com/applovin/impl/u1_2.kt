// Stand-in for an obfuscated AppLovin SDK class (com.applovin.impl.u1_2): only the click handler this app calls.
package com.applovin.impl

import android.app.Activity
import android.view.View
import com.applovin.impl.sdk.k_2

open class u1_2 {
    companion object {
        @JvmStatic
        fun X(item: u1_2, activity: Activity, sdk: k_2, view: View?) {}
    }
}
