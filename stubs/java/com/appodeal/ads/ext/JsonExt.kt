// Stand-in for the Appodeal ad SDK's JSON extension functions (com.appodeal.ads.ext): asList and toMap.
package com.appodeal.ads.ext

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray?.asList(): List<String> {
    if (this == null) return emptyList()
    return List(length()) { optString(it) }
}

fun JSONObject?.toMap(): Map<String, String> {
    if (this == null) return emptyMap()
    val map = LinkedHashMap<String, String>()
    for (key in keys()) map[key] = optString(key)
    return map
}
