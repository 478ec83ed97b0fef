// Stand-in for Compose runtime's slot value holder.
package runtime

open class ValueHolder(@JvmField val value: Any?)
