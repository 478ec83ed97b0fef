// Stand-in for a library task holder (renamed by R8): runs a.b().
package s8

class a_2(@JvmField val a: Action) {
    fun interface Action {
        fun b()
    }
}
