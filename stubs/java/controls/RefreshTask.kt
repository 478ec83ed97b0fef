// Stand-in for the VAST player's pending refresh task: only the members this app calls.
package controls

open class RefreshTask {
    @JvmField
    var pending: Boolean = false

    open fun refresh() {}
}
