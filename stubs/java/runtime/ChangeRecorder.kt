// Stand-in for Compose runtime's change recorder: keeps what it is given.
package runtime

open class ChangeRecorder {
    @JvmField
    val recorded = ArrayList<Any?>()

    open fun record(value: Any?) {
        recorded.add(value)
    }
}
