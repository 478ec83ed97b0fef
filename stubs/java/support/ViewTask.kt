// Stand-in for a library task bound to a target: only the members this app calls.
package support

open class ViewTask(@JvmField val target: Any?, @JvmField val kind: Int)
