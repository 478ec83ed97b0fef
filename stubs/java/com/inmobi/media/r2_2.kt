// Stand-in for an InMobi SDK internal task (obfuscated r2_2): it has no work to do without the SDK.
package com.inmobi.media

import android.os.Handler

class r2_2 {
    companion object {
        @JvmStatic
        fun a(request: l2_2, task: r2_2, handler: Handler) {}
    }
}
