// Stand-in for a library callback (renamed by R8) a posted task calls with null.
package wk

fun interface a_2 {
    fun a(value: Any?)
}
