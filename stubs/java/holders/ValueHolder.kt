// Stand-in for a library's typed value holder: only the members this app calls.
package holders

open class ValueHolder<T>(@JvmField val value: T)
