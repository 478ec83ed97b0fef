// Stand-in for a library view controller (renamed by R8) whose n(state) a posted task calls.
package j3

fun interface d_2 {
    fun n(state: Int)
}
