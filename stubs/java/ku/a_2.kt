// Stand-in for okhttp's concurrent Task (renamed by R8): a named job that runs once and returns its next delay.
package ku

abstract class a_2(@JvmField val a: String) {
    @JvmField
    var c: Any? = null

    abstract fun a(): Long
}
