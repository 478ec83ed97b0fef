// Stand-in for Compose's Box measure policy factory: the policy for an alignment.
package box

object BoxPolicies {
    @JvmStatic
    fun rememberPolicy(alignment: Any?, propagateMinConstraints: Boolean, composer: Any?): Policy =
        Policy(alignment, propagateMinConstraints)

    data class Policy(val alignment: Any?, val propagateMinConstraints: Boolean)
}
