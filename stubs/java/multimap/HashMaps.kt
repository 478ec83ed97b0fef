// Stand-in for Guava's Maps.newHashMapWithExpectedSize: only the members this app calls.
package multimap

object HashMaps {
    @JvmStatic
    fun withExpectedSize(expectedSize: Int): HashMap<Any?, Any?> = HashMap(((expectedSize / 0.75f) + 1).toInt())
}
