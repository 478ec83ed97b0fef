// Stand-in for a recorder of values: keeps what it is given.
package runtime

open class ValueRecorder {
    @JvmField
    val values = ArrayList<Any?>()

    open fun record(value: Any?) {
        values.add(value)
    }
}
