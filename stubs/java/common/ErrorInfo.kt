// Stand-in for an ad SDK's tracked error info: only the members this app calls.
package common

open class ErrorInfo(
    @JvmField val code: Int,
    @JvmField val description: String?,
    @JvmField val cause: ErrorInfo?,
    @JvmField val reportable: Boolean,
)
