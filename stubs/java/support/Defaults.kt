// Stand-in for a library defaults factory: only the members this app calls.
package support

object Defaults {
    @JvmStatic
    fun create(): Any = Any()
}
