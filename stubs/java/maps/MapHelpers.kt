// Stand-in for Kotlin's map builders (mapOf, plus) as bundled under invented names: only the members this app calls.
package maps

object MapHelpers {
    @JvmStatic
    fun <K, V> mapOfPairs(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> singleEntryMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    /** The first map's entries, then the second's (which win on equal keys). */
    @JvmStatic
    fun <K, V> merge(first: Map<out K, V>, second: Map<out K, V>): Map<K, V> = first + second
}
