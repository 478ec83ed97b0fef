// Stand-in for a library deferred action (renamed by R8).
package ce

fun interface c_2 {
    fun run()
}
