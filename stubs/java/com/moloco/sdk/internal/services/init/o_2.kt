// Stand-in for the Moloco SDK's obfuscated init service (com.moloco.sdk.internal.services.init.o_2): sends nothing, so no init response is fetched.
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.publisher.MediationInfo

class o_2 {
    /** Fetches the init response for [appKey]; offline here, so it returns null. */
    suspend fun b(appKey: String, mediationInfo: MediationInfo, async: Boolean): Any? = null
}
