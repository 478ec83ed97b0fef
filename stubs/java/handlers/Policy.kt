// Stand-in for a library's policy picked by kind: only the members this app calls.
package handlers

open class Policy(@JvmField val kind: Int)
