// Stand-in for kotlin's EmptySet (renamed by R8).
package js

object v_2 {
    @JvmField
    val a: Set<Nothing> = emptySet()
}
