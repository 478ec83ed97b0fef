// Stand-in for a library's mutable value holder: only the members this app calls.
package state

class MutableValueImpl {
    @JvmField
    var value: Any? = null

    fun update(value: Any?) {
        this.value = value
    }
}
