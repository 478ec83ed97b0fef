package app.pack2

import android.animation.Animator
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import com.calnebex.zenrotro.activities.PackActivity
import com.calnebex.zenrotro.activities.StoriesActivity

/**
 * kind picks the target's type: 0 needs a ViewPager2, 1 a PackActivity, any other a
 * StoriesActivity. A mismatch throws ClassCastException.
 */
class TransitionListener(val target: KeyEvent.Callback, val kind: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                // Starts a fake drag on the pager unless the user is already dragging it
                target as ViewPager2
                val touchHandler = target.n
                val recyclerViewPager = touchHandler.a
                val scrollEventAdapter = touchHandler.b
                if (scrollEventAdapter.g != 1) {
                    touchHandler.g = 0
                    touchHandler.f = 0
                    touchHandler.h = SystemClock.uptimeMillis()
                    // The tracker is obtained once, then cleared on later drags instead of being
                    // reallocated.
                    if (touchHandler.d == null) {
                        touchHandler.d = VelocityTracker.obtain()
                        val viewConfig = ViewConfiguration.get(recyclerViewPager.context)
                        touchHandler.e = viewConfig.scaledMaximumFlingVelocity
                    } else {
                        touchHandler.d.clear()
                    }
                    scrollEventAdapter.f = 4
                    scrollEventAdapter.d(true)
                    if (scrollEventAdapter.g != 0) {
                        touchHandler.c.stopScroll()
                    }
                    val time = touchHandler.h
                    // A synthetic down event (action 0) at the start time gives the tracker an
                    // origin. It is recycled once recorded.
                    val down = MotionEvent.obtain(time, time, 0, 0.0f, 0.0f, 0)
                    touchHandler.d.addMovement(down)
                    down.recycle()
                }
            }
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                // Ends the fake drag, then flings or snaps the pager to a page
                target as ViewPager2
                val touchHandler = target.n
                val recyclerViewPager = touchHandler.a
                val scrollEventAdapter = touchHandler.b
                if (scrollEventAdapter.n) {
                    if (scrollEventAdapter.g != 1 || scrollEventAdapter.n) {
                        scrollEventAdapter.n = false
                        scrollEventAdapter.e()
                        val state = scrollEventAdapter.h
                        if (state.c == 0) {
                            val position = state.a
                            if (position != scrollEventAdapter.i) scrollEventAdapter.a(position)
                            scrollEventAdapter.b(0)
                            scrollEventAdapter.c()
                        } else scrollEventAdapter.b(2)
                    }
                    val velocityTracker = touchHandler.d
                    // Velocity is in pixels per second, capped at the maximum fling velocity
                    // stored at start.
                    velocityTracker.computeCurrentVelocity(1000, touchHandler.e.toFloat())
                    val xvel = velocityTracker.xVelocity.toInt()
                    val yvel = velocityTracker.yVelocity.toInt()

                    // When the fling is refused, the pager is scrolled onto the snap view instead.
                    if (!touchHandler.c.fling(xvel, yvel)) {
                        val recyclerView = recyclerViewPager.j
                        val snapView = recyclerViewPager.k.findSnapView(recyclerViewPager.g)
                        if (snapView != null) {
                            val snapDistance =
                                recyclerViewPager.k.calculateDistanceToFinalSnap(recyclerViewPager.g, snapView)
                            // A zero distance means the page is already aligned, so no scroll is
                            // started.
                            if (snapDistance[0] != 0 || snapDistance[1] != 0)
                                recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                        }
                    }
                }
            }
            // The activity finishes only once the animation ends.
            1 -> {
                target as PackActivity
                target.finish()
            }
            else -> {
                target as StoriesActivity
                target.finish()
            }
        }
    }

    /**
     * Animator calls onAnimationEnd after a cancel, so cancelled animations still finish the
     * activities.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            else -> {}
        }
    }
}
