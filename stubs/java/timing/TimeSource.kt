// Stand-in for a library's clock interface: only the members this app calls.
package timing

interface TimeSource {
    fun getTime(): Long
}
