/*
 * Listens for child views added to or removed from a view group, in one of two modes set by the
 * constructor. Mode 0 forwards both events to the wrapped CoordinatorLayout's q value when that
 * value is non-null, and calls p(2) on the layout before forwarding a removal. Mode 1 reacts only
 * to additions: once a SplashScreenView child appears, it computes system window insets from that
 * view's root and then clears the hierarchy listener of the activity's decor view.
 */
package app.splash

import android.graphics.Rect
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import audio.AudioFormat
import com.calnebex.zenrotro.ext.SplashZenroTroActivity

class SplashHierarchyListener private constructor(
    val mode: Int,
    val target: KeyEvent.Callback,
) : ViewGroup.OnHierarchyChangeListener {

    /**
     * Requires API S because mode 1 handles SplashScreenView. The audioFormat argument is not
     * stored.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    constructor(
        audioFormat: AudioFormat,
        target: SplashZenroTroActivity,
    ) : this(mode = 1, target = target)

    constructor(target: CoordinatorLayout) : this(mode = 0, target = target)

    private fun onChildChanged(p0: View?, p1: View?) {
        // Only a SplashScreenView child triggers any work. Every other added child is ignored in
        // mode 1.
        if (p1 is SplashScreenView) {
            val systemWindowInsets = WindowInsets.Builder().build()
            // The rect spans the full int range and is passed as the out rect that
            // computeSystemWindowInsets fills.
            val animationFrameRect = Rect(
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
            )
            val adjustedInsets = p1.rootView.computeSystemWindowInsets(
                systemWindowInsets,
                animationFrameRect,
            )
            // The computed frame is only queried, its result is not used
            if (adjustedInsets === systemWindowInsets) {
                animationFrameRect.isEmpty
            }
            // This cast holds because only the mode 1 constructor leads here, and that constructor
            // takes this activity type as its target.
            val v = ((target as SplashZenroTroActivity).window.decorView as ViewGroup)
            v.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewAdded(p0: View?, p1: View?) {
        when (mode) {
            0 -> {
                val coordinatorLayout: CoordinatorLayout = target as CoordinatorLayout
                val onHierarchyChangeListener = coordinatorLayout.q
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewAdded(p0, p1)
                }
            }
            1 -> onChildChanged(p0, p1)
        }
    }

    /**
     * Only mode 0 handles removals. In mode 1 a removed child does nothing.
     */
    override fun onChildViewRemoved(p0: View?, p1: View?) {
        when (mode) {
            0 -> {
                val coordinatorLayout: CoordinatorLayout = target as CoordinatorLayout
                coordinatorLayout.p(2)
                val onHierarchyChangeListener = coordinatorLayout.q
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(p0, p1)
                }
            }
        }
    }
}
