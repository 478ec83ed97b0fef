// Stand-in for a Smaato SDK consumer (renamed by R8) that runs the action it is given.
package ah

class c_2(@JvmField val source: Runnable, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        (action as? Runnable)?.run()
    }
}
