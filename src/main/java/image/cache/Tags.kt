/*
 * Wraps a map of string keys to any values; EMPTY is a shared instance that holds no entries.
 */
package image.cache

data class Tags(val tags: Map<String, Any>) {
    companion object {
        val EMPTY = Tags(mapOf())
    }
}
