// Stand-in for a Play services registry of pending task sources: only the members this app calls.
package sync

class TaskRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val pending = HashSet<Any?>()
}
