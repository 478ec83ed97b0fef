// Stand-in for a library layout waiter (renamed by R8): views b still to lay out, count a, and action c to run after.
package j4

class n_2(@JvmField var a: Int, @JvmField val b: Any?, @JvmField var c: Any?)
