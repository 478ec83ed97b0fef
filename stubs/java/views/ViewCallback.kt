// Stand-in for a library callback bound to a target: only the members this app calls.
package views

open class ViewCallback(@JvmField val target: Any?, @JvmField val kind: Int)
