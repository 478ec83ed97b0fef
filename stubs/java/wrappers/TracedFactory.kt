// Stand-in for Firebase components' traced component factory wrapper: only the members this app calls.
package wrappers

class TracedFactory(@JvmField val kind: Int, @JvmField val name: String, @JvmField val component: Any?)
