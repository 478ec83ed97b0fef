// Stand-in for Kotlin's internal list builder (buildList): only the members this app calls.
package builders

class ChunkBuffer(initialCapacity: Int) : ArrayList<Any?>(initialCapacity) {
    var isReadOnly: Boolean = false

    val length: Int
        get() = size

    fun ensureMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val EMPTY = ChunkBuffer(0).apply { isReadOnly = true }
    }
}
