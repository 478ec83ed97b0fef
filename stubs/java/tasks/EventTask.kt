// Stand-in for an ad SDK's tracking task bound to an action: only the members this app calls.
package tasks

open class EventTask(@JvmField val action: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
