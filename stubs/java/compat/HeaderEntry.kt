// Stand-in for AndroidX ActivityRecreator's reflective handles: only the members this app calls.
package compat

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object HeaderEntry {
    private val activityThreadClass: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()

    @JvmField
    val mainHandler: Handler? = Handler(Looper.getMainLooper())

    @JvmField
    val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
        findMethod(
            "requestRelaunchActivity",
            Class.forName("android.os.IBinder"), List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!, Class.forName("android.content.res.Configuration"),
            Class.forName("android.content.res.Configuration"), Boolean::class.javaPrimitiveType!!,
            Boolean::class.javaPrimitiveType!!
        )
    } else null

    @JvmField
    val stopActivityMethod: Method? = findMethod(
        "performStopActivity", Class.forName("android.os.IBinder"), Boolean::class.javaPrimitiveType!!, String::class.java
    )

    @JvmField
    val stopActivityFallbackMethod: Method? = findMethod(
        "performStopActivity", Class.forName("android.os.IBinder"), Boolean::class.javaPrimitiveType!!
    )

    /**
     * This stub looks the field up again on every read and throws if it is missing, whereas
     * AndroidX looks it up once and keeps null on failure; mainThreadField does the same.
     */
    val tokenField: Field
        get() = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    val mainThreadField: Field
        get() = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    private fun findMethod(name: String, vararg types: Class<*>): Method? =
        runCatching { activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } }.getOrNull()
}
