// Stand-in for the Facebook SDK's crash shield: only the members this app calls.
package guard

import android.util.Log
import java.util.Collections

/**
 * Handling only records and logs the throwable; the SDK also saves a crash report.
 */
object CrashGuard {
    private val blocked = Collections.synchronizedSet(HashSet<Any>())

    @JvmStatic
    fun isBlocked(owner: Any): Boolean = owner in blocked

    @JvmStatic
    fun isDisabled(owner: Any): Boolean = isBlocked(owner)

    @JvmStatic
    fun isCrashing(owner: Any): Boolean = isBlocked(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, throwable: Throwable) = handle(owner, throwable)

    @JvmStatic
    fun handle(owner: Any, throwable: Throwable) {
        blocked.add(owner)
        Log.w("CrashGuard", "Blocked $owner", throwable)
    }
}
