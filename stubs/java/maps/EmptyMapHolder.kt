// Stand-in for Kotlin's shared empty map: only the members this app calls.
package maps

object EmptyMapHolder {
    @JvmField
    val INSTANCE: Map<Any?, Nothing> = emptyMap()
}
