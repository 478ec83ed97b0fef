/*
 * Stores one JSON response under a fixed key in key-value storage and reads it back; load never
 * checks the stored time, and a missing entry or any thrown error gives null.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.ResponseCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class ConfigResponseCache(
    private val storage: KeyValueStorage,
) : ResponseCache {

    override fun save(json: JSONObject) {
        val timeStamp = System.currentTimeMillis()
        // Int.MAX_VALUE goes where KeyedResponseCache passes a lifetime, and load here ignores the
        // saved timestamp.
        storage.put(Int.MAX_VALUE, CACHE_KEY, json.toString(), timeStamp)
    }

    override fun load(): JSONObject? {
        return try {
            val config = storage.shared.get(CACHE_KEY).first
            if (config == null) {
                // A null JSON clears the key before null is returned.
                storage.shared.remove(CACHE_KEY)
                null
            } else {
                config
            }
        } catch (t: Throwable) {
            Log.log(t)
            null
        }
    }

    private companion object {
        const val CACHE_KEY = "config_response"
    }
}
