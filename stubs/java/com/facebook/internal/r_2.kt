// Stand-in for the Facebook SDK's fetched app settings (obfuscated r_2): nothing is fetched, so there are none.
package com.facebook.internal

class r_2 {
    class Settings(@JvmField val i: String?) {
        @JvmField
        val d: f_2? = null
    }

    companion object {
        @JvmStatic
        fun k(applicationId: String, forceRequery: Boolean): Settings? = null

        @JvmStatic
        fun b(applicationId: String): Settings? = null
    }
}
