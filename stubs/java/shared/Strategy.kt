// Stand-in for a library's selection strategy picked by kind: only the members this app calls.
package shared

open class Strategy(@JvmField val kind: Int)
