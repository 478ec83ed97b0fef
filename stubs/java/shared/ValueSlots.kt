// Stand-in for a config builder with two optional size slots: only the members this app calls.
package shared

open class ValueSlots(@JvmField val flags: Int) {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null
}
