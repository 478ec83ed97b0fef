// Stand-in for Coil's CachePolicy: whether a cache may be read and written.
package policy

enum class CachePolicies(val readEnabled: Boolean, val writeEnabled: Boolean) {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false);

    companion object {
        @JvmStatic
        fun isWriteEnabled(policy: CachePolicies): Boolean = policy.writeEnabled
    }
}
