// Stand-in for a closeable, releasable cache entry: only the members this app calls.
package entries

interface CleanupEntry {
    fun close()
    fun release()
}
