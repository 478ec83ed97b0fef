// Stand-in for Firebase Remote Config's ConfigCacheClient: only the members this app calls.
package configstore

class ConfigCache(private val snapshot: ConfigSnapshot? = null) {
    fun current(): ConfigSnapshot? = snapshot
}
