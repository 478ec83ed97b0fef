// Stand-in for the Facebook SDK's FeatureManager (obfuscated l_2): with no fetched settings no feature is on.
package com.facebook.internal

class l_2 {
    companion object {
        @JvmStatic
        fun b(feature: j_2): Boolean = false
    }
}
