// Stand-in for the Facebook SDK's crash shield: only the members this app calls.
package crashguard

import android.util.Log
import java.util.Collections

object CrashGuard {
    private val disabled = Collections.synchronizedSet(HashSet<Any>())

    @JvmStatic
    fun isDisabled(owner: Any): Boolean = owner in disabled

    @JvmStatic
    fun report(owner: Any, throwable: Throwable) {
        disabled.add(owner)
        Log.w("CrashGuard", "Disabled $owner", throwable)
    }
}
