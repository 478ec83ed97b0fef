// Stand-in for an InMobi SDK internal task (obfuscated ze_2): it has no work to do without the SDK.
package com.inmobi.media

import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import org.json.JSONObject

class ze_2 {
    companion object {
        @JvmStatic
        fun b(callback: InMobiUnifiedIdInterface, ids: JSONObject, error: Error) {}
    }
}
