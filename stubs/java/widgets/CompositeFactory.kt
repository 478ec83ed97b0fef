// Stand-in for an ad SDK's merged dependency factory: only the members this app calls.
package widgets

open class CompositeFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val component: Any?,
    @JvmField val kind: Int,
)
