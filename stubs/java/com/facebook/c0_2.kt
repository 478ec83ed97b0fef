// Stand-in for the Facebook SDK's feature switch (obfuscated c0_2): crash instrumentation stays off.
package com.facebook

class c0_2 {
    companion object {
        @JvmStatic
        fun c(): Boolean = false
    }
}
