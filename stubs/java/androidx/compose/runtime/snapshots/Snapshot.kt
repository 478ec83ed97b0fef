// Stand-in for Compose runtime's Snapshot: no snapshot state exists here, so entering just runs the block and no apply is ever observed.
package androidx.compose.runtime.snapshots

class Snapshot private constructor(private val readObserver: ((Any) -> Unit)?) {
    fun <T> enter(block: () -> T): T = block()

    fun dispose() {}

    companion object {
        fun registerApplyObserver(observer: (Set<Any>, Snapshot) -> Unit): ObserverHandle = ObserverHandle {}

        fun takeSnapshot(readObserver: ((Any) -> Unit)? = null): Snapshot = Snapshot(readObserver)
    }
}

fun interface ObserverHandle {
    fun dispose()
}
