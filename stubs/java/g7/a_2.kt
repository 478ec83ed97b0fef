// Stand-in for a Kotlin collections helper (renamed by R8) that the app calls on its received promocodes.
package g7

object a_2 {
    @JvmStatic
    fun v(elements: Collection<*>): List<Any?> = elements.toList()
}
