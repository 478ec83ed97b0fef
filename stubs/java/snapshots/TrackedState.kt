// Stand-in for Compose runtime's StateObjectImpl read tracking: only the members this app calls.
package snapshots

open class TrackedState {
    private var readerKinds = 0

    fun recordReadIn(reader: Int) {
        readerKinds = readerKinds or reader
    }

    fun isReadIn(reader: Int): Boolean = (readerKinds and reader) != 0
}
