// Stand-in for Compose runtime's global snapshot state: only the members this app calls.
package snapshot

object SnapshotGlobals {
    @JvmField
    val lock = Any()

    @JvmField
    var openSnapshots = IdSet()
}
