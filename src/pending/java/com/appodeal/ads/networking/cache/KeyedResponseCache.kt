/*
 * Caches a JSON response under a key chosen by the caller, with a lifetime read from the response
 * itself. On load it returns the response only while that lifetime has not passed, and otherwise
 * clears the entry.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.ResponseCache
import com.appodeal.ads.storage.KeyValueStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class KeyedResponseCache(
    private val key: String,
    private val storage: KeyValueStorage,
) : ResponseCache {
    override fun save(json: JSONObject) {
        val time = System.currentTimeMillis()
        // The lifetime comes from the "wst" field, in milliseconds; it falls back to ONE_DAY
        // (86,400,000) when absent or not an int.
        val ttl = json.optInt("wst", ONE_DAY)
        storage.put(ttl, key, json.toString(), time)
    }

    override fun load(): JSONObject? {
        return try {
            val (cachedJson, time, ttl) = storage.shared.get(key)
            // Example: an entry saved at time 1,000 with ttl 86,400,000 and loaded at 86,401,001
            // has age 86,400,001, which is over ttl, so it is removed and null is returned.
            if (cachedJson == null || System.currentTimeMillis() - time > ttl) {
                storage.shared.remove(key)
                null
            } else {
                cachedJson
            }
        } catch (t: Throwable) {
            Log.log(t)
            null
        }
    }

    private companion object {
        const val ONE_DAY = 86400000
    }
}
