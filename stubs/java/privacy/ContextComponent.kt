// Stand-in for an ad SDK's dependency component wrapping a context: only the members this app calls.
package privacy

open class ContextComponent(@JvmField val context: Any?)
