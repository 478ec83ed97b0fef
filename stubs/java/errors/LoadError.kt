// Stand-in for an ad SDK's load error: only the members this app calls.
package errors

class LoadError(@JvmField val type: Int, @JvmField val code: Int, @JvmField val message: String?) {
    companion object {
        /** The type of errors reported by the ad network's own loader. */
        const val TYPE = 1
    }
}
