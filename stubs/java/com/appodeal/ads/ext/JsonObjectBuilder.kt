// Stand-in for the Appodeal ad SDK's JsonObjectBuilder and jsonObject builder (com.appodeal.ads.ext).
package com.appodeal.ads.ext

import org.json.JSONObject

class JsonObjectBuilder {
    val jsonObject = JSONObject()

    fun hasValue(key: String, value: Any?) {
        jsonObject.put(key, value ?: JSONObject.NULL)
    }

    fun hasObject(key: String, value: JSONObject?) {
        jsonObject.put(key, value ?: JSONObject.NULL)
    }
}

fun jsonObject(block: (JsonObjectBuilder) -> Any?): JSONObject = JsonObjectBuilder().also { block(it) }.jsonObject
