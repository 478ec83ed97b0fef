// Stand-in for an ad SDK's merged Dagger factory, chosen by kind: only the members this app calls.
package factories

open class KindFactory(
    @JvmField val kind: Int,
    @JvmField val component: Any?,
    @JvmField val provider: Any?,
)
