// Stand-in for an SDK's timed task (renamed by R8): its running flag, counter, limit, callback and stop step.
package lj

open class b_2 {
    @JvmField
    var i: Boolean = false

    @JvmField
    var l: Int = 0

    @JvmField
    var d: ((b_2) -> Any?)? = null

    open fun f(): Int = 0

    open fun e(running: Boolean) {
        i = running
    }
}
