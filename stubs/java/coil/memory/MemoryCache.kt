// Stand-in for Coil's memory cache: only the members this app calls.
package coil.memory

interface MemoryCache {
    data class Key(val key: String, val extras: Map<String, String> = emptyMap())
}
