// Stand-in for a lazily bound library value holder (renamed by R8): config a applies value d.
package q0

class b_2(@JvmField val a: Config) {
    @JvmField
    var d: Any? = null

    class Config(@JvmField val b: Function2<*, *, *>)
}
