// Stand-in for an InMobi SDK internal task (obfuscated ab_2): it has no work to do without the SDK.
package com.inmobi.media

import android.content.Context

class ab_2 {
    companion object {
        @JvmStatic
        fun a(context: Context?, flag: Boolean) {}
    }
}
