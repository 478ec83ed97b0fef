// Stand-in for Compose runtime's Snapshot: only the members this app calls.
package snapshot

open class StateSnapshot(@JvmField val id: Int)
