// Stand-in for kotlin's coroutine intrinsics: the COROUTINE_SUSPENDED marker.
package os

object SuspendState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
