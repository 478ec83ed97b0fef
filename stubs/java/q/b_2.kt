// Stand-in for AndroidX arch-core's SafeIterableMap iterator (renamed by R8).
package q

typealias b_2 = Iterator<*>
