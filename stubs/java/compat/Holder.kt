// Stand-in for a library value holder: only the members this app calls.
package compat

open class Holder {
    @JvmField
    var provided: Any? = null

    @JvmField
    var viewPager: Any? = null
}
