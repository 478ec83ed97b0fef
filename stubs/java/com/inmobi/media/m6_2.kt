// Stand-in for an InMobi SDK internal task (obfuscated m6_2): it has no work to do without the SDK.
package com.inmobi.media

import android.content.Context

class m6_2 {
    companion object {
        @JvmStatic
        fun a(task: m6_2, unit: ec, context: Context) {}
    }
}
