// Stand-in for the Kotlin stdlib's AbstractMap base as R8 renamed it: only the members this app calls.
package collections

abstract class BaseMap<K, V> : AbstractMap<K, V>()
