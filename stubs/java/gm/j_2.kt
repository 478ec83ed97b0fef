// Stand-in for a VAST player controller (renamed by R8): its view holder h and pending state e.
package gm

abstract class j_2(@JvmField val h: Any?) {
    @JvmField
    var e: Any? = null

    abstract fun a(state: Any?)
}
