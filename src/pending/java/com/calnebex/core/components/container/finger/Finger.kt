/*
 * Shows a finger image over a given point or over the centre of another view, fades and scales it
 * in when attached, then pulses it repeatedly until it fades out. Attaching runs animateStart, and
 * its end action starts pulse. pulse schedules a repeating AnimatorSet and counts the runs,
 * calling animateDispose once countRepeatToDispose is reached. animateDispose stops the pulse,
 * sets isAnimateDispose to block touches and repeat calls, and finally runs onDisposeAction.
 */
package com.calnebex.core.components.container.finger

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.calnebex.core.R
import com.calnebex.core.changer.OnChangerHashSet
import com.calnebex.core.ext.BounceInterpolator
import com.calnebex.core.ext.onMeasure
import com.calnebex.core.ext.scheduleOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class Finger private constructor (context: Context) : ImageView(context), IFinger {
    /**
     * This is both the scale the finger starts from before animateStart and the scale it shrinks
     * to while disposing.
     */
    private val fromScale = 0.8f
    private val animationDuration: Long = 400
    private var job: Job? = null
    private var pulseAnim: AnimatorSet? = null
    override var isAnimateDispose: Boolean = false
    override var countRepeatToDispose: Int? = null
    var countRepeat = 0
    override var onDisposeAction: OnChangerHashSet = OnChangerHashSet()
    override var isTapDispose: Boolean = false

    constructor(pivotView: View) : this(pivotView.context) {
        // Place the finger over the centre of the pivot view once measured
        onMeasure { v ->
            val array = IntArray(2)
            pivotView.getLocationInWindow(array)
            // Puts the point at one third of the finger's size on the pivot's centre in window
            // coordinates; e.g. pivot x=100, width 60, finger width 90 gives 30+100-30 = 100.
            translationX = pivotView.width / 2f + array[0] - v.width / 3f
            translationY = pivotView.height / 2f + array[1] - v.height / 3f
        }
    }

    constructor(context: Context, position: Point) : this(context) {
        translationX = position.x.toFloat()
        translationY = position.y.toFloat()
    }

    constructor(content: View, position: Point) : this(content.context, position)

    init {
        // Runs when the dispose animation ends and clears the flag, so a later animateDispose can
        // run again.
        onDisposeAction.add(Runnable { isAnimateDispose = false })
        setImageResource(R.drawable.ic_finger)
    }

    override fun animateDispose(): ViewPropertyAnimator? {
        // Only one dispose runs at a time, and only while attached; otherwise null is returned and
        // nothing animates.
        if (!isAnimateDispose && parent != null) {
            job?.cancel()
            pulseAnim?.cancel()
            isAnimateDispose = true
            return animate()
                .alpha(0f)
                .scaleX(fromScale)
                .scaleY(fromScale)
                .setDuration(animationDuration)
                .withEndAction(onDisposeAction)
        }
        return null
    }

    override fun animateStart(): ViewPropertyAnimator {
        return animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(animationDuration)
            .setInterpolator(OvershootInterpolator())
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches are dropped while the finger is fading out.
        return if (isAnimateDispose) false
        else super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Sets the start state that animateStart grows and fades in from.
        scaleX = fromScale
        scaleY = fromScale
        alpha = 0f

        animateStart().withEndAction { job = pulse() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops further scheduled pulses once the view leaves the window.
        job?.cancel()
    }

    fun pulse() : Job? {
        val anim = AnimatorSet()
        pulseAnim = anim
        val scaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f)
        val scaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f)
        val alpha1 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f)
        val scaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1f)
        val alpha2 = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f)
        scaleX2.interpolator = BounceInterpolator(0.3, 10.0)
        scaleY2.interpolator = BounceInterpolator(0.3, 10.0)
        alpha2.interpolator = BounceInterpolator(0.3, 10.0)
        // Each child animator runs 500 ms, so the return half starts when the growth half ends:
        // the finger grows to 1.5x and dims to half, then bounces back.
        scaleX2.startDelay = 500
        scaleY2.startDelay = 500
        alpha2.startDelay = 500
        anim.playTogether(scaleX1, scaleY1, alpha1, scaleX2, scaleY2, alpha2)
        anim.duration = 500
        // The repeat count restarts with every new pulse schedule.
        countRepeat = 0
        // Replays the pulse periodically while the view's lifecycle is active
        return scheduleOnLifecycle(
            {
                // The block runs on Dispatchers.Default, but animators have to be started on the
                // main thread.
                withContext(Dispatchers.Main) {
                    anim.start()
                }
                countRepeat++
                val limit = countRepeatToDispose
                // With a limit of 3, the third run starts the dispose. A null limit means the
                // pulse repeats for as long as the schedule runs.
                if (limit != null && countRepeat >= limit) {
                    withContext(Dispatchers.Main) {
                        animateDispose()
                    }
                }
            },
            Dispatchers.Default,
            500,
            1100
        )
    }
}
