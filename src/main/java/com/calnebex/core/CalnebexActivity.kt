/*
 * Base activity that subclasses extend to get optional full-screen mode and a once-per-process
 * start of a shared client. Display cutout, metrics and insets come from lazies that LazyFactory
 * builds, each from an ActivityLazy with its own index. dpToPx reads displayMetrics, so its first
 * call forces that lazy. hideSystemBars runs after every setContentView and each time the window
 * gains focus while hideSystemUi is set. A static instance points at the activity that last ran
 * onCreate, or last resumed while on top of its task.
 */
package com.calnebex.core

import android.app.ActivityManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import insets.InsetsHelper
import com.google.android.gms.internal.ads.c_2
import com.my.tracker.obfuscated.d4_2
import listeners.TaskCallback
import lazyinit.LazyFactory
import callbacks.ActivityLazy
import callbacks.SdkInitializer
import ui.callbacks.SystemUiListener

/**
 * Both flags are fixed by the subclass constructor call, as ModActivity does with hideSystemUi =
 * true.
 */
abstract class CalnebexActivity(
    val hideSystemUi: Boolean = false,
    val adsDisabled: Boolean = false,
) : AppCompatActivity() {

    companion object {
        /**
         * Written in onCreate and onResume; nothing in this class sets it back to null.
         */
        var instance: CalnebexActivity? = null
    }

    /**
     * densityDpi divided by 160 gives the scale, e.g. densityDpi 480 gives 3, so 8 dp becomes 24
     * px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * (displayMetrics.densityDpi / 160f)
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations before the bars are
     * hidden.
     */
    fun hideSystemBars() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            c_2.v(window)
            // insetsController can be null, in which case run is skipped and the bars stay
            // visible.
            val controller: WindowInsetsController? = window.insetsController
            controller?.run {
                hide(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
                InsetsHelper.applyBehavior(this)
            }
        } else {
            // Below R the legacy flags are used: IMMERSIVE_STICKY lets a swipe show the bars
            // briefly, and the LAYOUT flags keep the content size stable while the bars toggle.
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
    }

    private val firstLazy = LazyFactory.create(ActivityLazy(this, 0))
    private val cutoutLazy = LazyFactory.create(ActivityLazy(this, 1))
    /**
     * The cast to a nullable type accepts null, but displayMetrics and systemInsets cast to
     * non-null types, so a null lazy value there throws.
     */
    val displayCutout: DisplayCutout? get() = cutoutLazy.value as DisplayCutout?
    private val metricsLazy = LazyFactory.create(ActivityLazy(this, 2))
    val displayMetrics: DisplayMetrics get() = metricsLazy.value as DisplayMetrics
    private val insetsLazy = LazyFactory.create(ActivityLazy(this, 3))
    val systemInsets: Rect get() = insetsLazy.value as Rect

    init {
        LazyFactory.create(ActivityLazy(this, 4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The visibility listener is attached only below R, where bars are hidden through
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && hideSystemUi)
            window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        instance = this
        if (!adsDisabled) {
            // The shared client is started only once per process
            if (!SdkInitializer.finished && !SdkInitializer.started.getAndSet(true)) {
                // getAndSet flips started atomically, so only the first activity to get here
                // starts the client. If creating the client or requesting the task throws, the
                // exception is printed and swallowed, and started stays true, so this process
                // makes no retry.
                try {
                    val client = SdkInitializer.createClient(applicationContext)
                    val task = client.requestTask()
                    val callback = TaskCallback(8, client, this)
                    // Success goes to a TaskCallback built around the client and this activity.
                    // Failure and completion both go to the SdkInitializer object.
                    task.addOnSuccessListener(d4_2(callback, 13))
                        .addOnFailureListener(SdkInitializer)
                        .addOnCompleteListener(SdkInitializer)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If there is no app task, or it has no top activity, topActivity is null and the check
        // below fails.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val topActivity = activityManager.appTasks
            .firstOrNull()?.taskInfo?.topActivity

        // Returning to this activity when it sits on top of its task makes it the shared instance
        // again.
        if (componentName == topActivity) {
            instance = this
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus gain, because the bars can show again while the window has lost
        // focus.
        if (hasFocus && hideSystemUi) {
            hideSystemBars()
        }
    }

    /**
     * Bars are hidden after the content is set, in all three overloads.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        if (hideSystemUi) {
            hideSystemBars()
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        if (hideSystemUi) {
            hideSystemBars()
        }
    }

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)

        if (hideSystemUi) {
            hideSystemBars()
        }
    }

    final override fun setTitle(title: CharSequence) {
        super.setTitle(title)
    }
}
