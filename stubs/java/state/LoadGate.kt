// Stand-in for a loader's shared open/closed gate, read under its lock.
package state

object LoadGate {
    @JvmField
    val LOCK = Any()

    @JvmField
    var isOpen = true
}
