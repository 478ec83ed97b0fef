// Stand-in for Kotlin's shared empty list.
package empties

object EmptyNodes {
    @JvmField
    val EMPTY: List<Nothing> = emptyList()
}
