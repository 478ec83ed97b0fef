// Stand-in for a library's value holder: only the members this app calls.
package values

open class ValueHolder(@JvmField val value: Any?)
