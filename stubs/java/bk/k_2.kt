// Stand-in for an SDK callback (renamed by R8) that a coroutine block invokes.
package bk

open class k_2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
