/*
 * Saves one JSON response under a fixed key and reads it back without checking its age; it talks
 * to a SharedStorage directly rather than through a shared view.
 */
package com.appodeal.ads.networking.cache

import com.appodeal.ads.ResponseCache
import com.appodeal.ads.storage.SharedStorage
import com.appodeal.ads.utils.Log
import org.json.JSONObject

internal class InitResponseCache(
    private val storage: SharedStorage,
) : ResponseCache {

    override fun save(json: JSONObject) {
        val timeStamp = System.currentTimeMillis()
        // Int.MAX_VALUE is passed as the lifetime argument, and load reads only the JSON part of
        // the stored entry.
        storage.put(Int.MAX_VALUE, CACHE_KEY, json.toString(), timeStamp)
    }

    override fun load(): JSONObject? {
        return try {
            val config = storage.get(CACHE_KEY).first
            if (config == null) {
                storage.remove(CACHE_KEY)
                null
            } else {
                config
            }
        } catch (t: Throwable) {
            // Any read or parse failure is logged and treated like a missing entry.
            Log.log(t)
            null
        }
    }

    private companion object {
        const val CACHE_KEY = "init_response"
    }
}
