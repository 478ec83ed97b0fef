// Stand-in for OkHttp's DiskLruCache: only the members this app calls.
package cache

class DiskCache {
    @JvmField
    var hasJournalErrors = false
}
