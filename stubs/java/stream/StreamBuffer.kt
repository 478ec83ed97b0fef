// Stand-in for a library's stream buffer used as a lock: only the members this app calls.
package stream

open class StreamBuffer
