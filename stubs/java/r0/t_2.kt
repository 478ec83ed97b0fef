// Stand-in for Compose's SnapshotStateObserver (renamed by R8): the scope maps and the pass lock a notifier walks.
package r0

class t_2 {
    @JvmField
    val g = Any()

    @JvmField
    var c = false

    @JvmField
    val f = ScopeMaps()

    fun b(): Boolean = false

    class ScopeMaps {
        @JvmField
        var a: Array<Any?> = arrayOfNulls(16)

        @JvmField
        var c = 0
    }
}
