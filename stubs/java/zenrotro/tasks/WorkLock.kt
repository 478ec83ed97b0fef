// Stand-in for Coil's DiskLruCache (the lock its editors commit under): only the members this app calls.
package zenrotro.tasks

class WorkLock {
    private val readable = HashMap<String, Any>()

    /** A snapshot of the committed entry [id], or null when it has none. */
    fun find(id: String): Any? = readable[id]
}
