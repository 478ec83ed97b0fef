// Stand-in for an InMobi SDK internal task (obfuscated we_2): it has no work to do without the SDK.
package com.inmobi.media

import com.inmobi.ads.InMobiAdRequestStatus

class we_2 {
    companion object {
        @JvmStatic
        fun a(listener: S0, task: we_2, status: InMobiAdRequestStatus) {}
    }
}
