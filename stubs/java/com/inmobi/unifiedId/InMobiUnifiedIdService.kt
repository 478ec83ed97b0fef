// Stand-in for InMobi's unified id service: its background task, which has nothing to do.
package com.inmobi.unifiedId

class InMobiUnifiedIdService {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
