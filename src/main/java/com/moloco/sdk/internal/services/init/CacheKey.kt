package com.moloco.sdk.internal.services.init

internal data class CacheKey(val appKey: String, val mediation: String) {

    /**
     * @return Unique cache key per each pair of App Key and mediation source.
     * Currently, includes only App Key and mediation value.
     */
    fun buildKey(): String {
        // For example, appKey "abc" and mediation "M" give "abc___M___v0".
        return "${appKey}___${mediation}___v0"
    }
}
