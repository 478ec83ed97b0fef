// Stand-in for Compose tooling's slot position in a slot table.
package tooling

class SlotLocation(@JvmField val group: Int, @JvmField val slot: Int?)
