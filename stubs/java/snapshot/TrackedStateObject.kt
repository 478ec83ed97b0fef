// Stand-in for Compose runtime's StateObjectImpl read tracking: only the members this app calls.
package snapshot

open class TrackedStateObject {
    private var readerKinds = 0

    fun recordReadIn(reader: Int) {
        readerKinds = readerKinds or reader
    }
}
