// Stand-in for an SDK start-up action (renamed by R8): a single a() call.
package t7

fun interface d_2 {
    fun a()
}
