// Stand-in for Coil's CachePolicy: whether a cache may be written.
package policy

enum class CachePolicies(val writeEnabled: Boolean) {
    ENABLED(true);

    companion object {
        @JvmStatic
        fun isWriteEnabled(policy: CachePolicies): Boolean = policy.writeEnabled
    }
}
