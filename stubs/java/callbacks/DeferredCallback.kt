// Stand-in for a deferred-value handler bound to a target: only the members this app calls.
package callbacks

open class DeferredCallback(@JvmField val target: Any?, @JvmField val kind: Int)
