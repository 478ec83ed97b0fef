// Stand-in for a Material component (renamed by R8) whose n() runs when its animation ends.
package e7

fun interface u_2 {
    fun n()
}
