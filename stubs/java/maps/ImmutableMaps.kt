// Stand-in for Coil's map copy helper: an unmodifiable copy of the map.
package maps

fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
