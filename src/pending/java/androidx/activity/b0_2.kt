package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.p_2
import androidx.lifecycle.x_2

/**
 * a runs whenever a back press finds no enabled callback to handle it.
 */
class b0_2(val a: Runnable) {
    /** Registered callbacks; the last enabled one handles a back press. */
    val b = js.k_2<r_2>()

    /** Callback to dispatch to instead of the last enabled one; cleared on every dispatch. */
    var c: r_2? = null

    /**
     * The [OnBackInvokedCallback] that is registered with [e]
     * while any callback in [b] is enabled.
     */
    var d: OnBackInvokedCallback? = null

    /**
     * The [OnBackInvokedDispatcher] that [d] is registered to.
     */
    var e: OnBackInvokedDispatcher? = null

    /**
     * Tracks whether or not [d] is registered.
     */
    var f = false

    /**
     * Tracks whether any callback in [b] was enabled at the last update.
     */
    var g = false

    /**
     * Below API 33, d stays null and c never registers anything. API 34 and up builds d from four
     * handlers, while API 33 builds it from one.
     */
    init {
        if (Build.VERSION.SDK_INT >= 33) {
            d = when {
                Build.VERSION.SDK_INT >= 34 -> x_2.a(
                    s_2(this, 0),
                    s_2(this, 1),
                    t_2(this, 0),
                    t_2(this, 1))
                else -> v_2.a(t_2(this, 2))
            }
        }
    }

    fun a(
        owner: x_2,
        onBackPressedCallback: r_2
    ) {
        val lifecycle = owner.lifecycle
        // A callback added for a destroyed lifecycle is ignored, so it never takes part in
        // dispatch.
        if (lifecycle.b() === p_2.DESTROYED) {
            return
        }
        onBackPressedCallback.b.add(
            y_2(
                this,
                lifecycle,
                onBackPressedCallback
            )
        )
        d()
        // The callback can then rerun d() when its enabled flag changes, which keeps g and the
        // registration in step.
        onBackPressedCallback.c = a0_2(0, this, b0_2::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0)
    }

    fun b() {
        // c takes priority over the last enabled callback. It is cleared before dispatch, so it
        // applies to one press only.
        val lastBackPressed = c
            ?: b.lastOrNull { it.a }

        c = null

        lastBackPressed?.b() ?: a.run()
    }

    /**
     * The callback is registered or unregistered only on a state change, and f keeps either from
     * happening twice. Nothing happens while e or d is null.
     */
    fun c(isBackInvokedCallbackEnabled: Boolean) {
        e?.let { dispatcher ->
            d?.let { callback ->
                if (isBackInvokedCallbackEnabled && !f) {
                    v_2.b(dispatcher, 0, callback)
                    f = true
                } else if (!isBackInvokedCallbackEnabled && f) {
                    v_2.c(dispatcher, callback)
                    f = false
                }
            }
        }
    }

    fun d() {
        val previousState = g
        val isEnabled = b.any { it.a }
        g = isEnabled
        // c is called only when the overall enabled state flips, not on every update.
        if (isEnabled != previousState) {
            if (Build.VERSION.SDK_INT >= 33) {
                c(isEnabled)
            }
        }
    }
}
