// Stand-in for an obfuscated Appodeal SDK services-config loader (com.appodeal.ads.c3_2): sends nothing, answers with an empty config.
package com.appodeal.ads

import org.json.JSONObject

class c3_2 {
    suspend fun c(): Result<Any?> = Result.success(JSONObject())

    companion object {
        @JvmField
        val a = c3_2()
    }
}
