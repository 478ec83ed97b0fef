/*
 * Story viewer that pages through the default style's packs, starting at its active index. It has
 * previous and next buttons, a progress bar that resets on every page change and is advanced by a
 * task passed to y_2.b0, and a close button. Touches on the pager's inner view drive a pull-down
 * gesture that moves, shrinks and fades the content. Letting go after a downward move dismisses
 * the screen, while other releases snap the content back. The finishing flag links dismiss and
 * finish: finish() first routes through the dismiss animation, and only the call made when that
 * animation ends really finishes.
 */
package com.calnebex.zenrotro.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.facebook.appevents.m_2
import com.facebook.internal.y_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import kotlinx.coroutines.Dispatchers
import services.AppServices
import app.ui.StoryPackAdapter
import kotlin.math.abs

class StoriesActivity : ZenroTroActivity(useScreenMetrics = true), View.OnTouchListener {

    private val stories by lazy {
        // Packs before the active index are dropped; an index past the end leaves an empty list,
        // and onCreate then finishes at once.
        AppServices.packs().defaultStyle.run { packs.drop(getActiveIndex()) }
    }

    val contentView: View by lazy {
        findViewById(R.id.layout_content)
    }
    val contentContainer: View by lazy {
        findViewById(R.id.container)
    }
    val pager: ViewPager2 by lazy {
        contentContainer.findViewById(R.id.pager)
    }
    private val progressBar: ProgressBar by lazy {
        contentContainer.findViewById(R.id.progress_bar)
    }
    private val closeButton: View by lazy {
        contentContainer.findViewById(R.id.button_close)
    }
    private val previousButton: View by lazy {
        contentContainer.findViewById(R.id.button_previous)
    }
    private val nextButton: View by lazy {
        contentContainer.findViewById(R.id.button_next)
    }

    /**
     * Set on each move that pushes the content further down than before; checked on release to
     * decide whether to dismiss.
     */
    private var shouldDismiss = false
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Unscaled content height captured on touch down; the scale and alpha during a pull are
     * derived from it.
     */
    private var fullHeight = 0f
    /**
     * Once set by dismiss, touches are ignored and finish() completes instead of animating again.
     */
    private var finishing = false
    /**
     * Set when a move travels sideways past the threshold; the pull is then abandoned until the
     * next release clears it.
     */
    private var dragStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_stories)

        if (stories.isEmpty()) {
            finish()
            return
        }

        previousButton.setOnClickListener {
            pager.currentItem = pager.currentItem - 1
        }

        nextButton.setOnClickListener {
            pager.currentItem = pager.currentItem + 1
        }

        contentContainer.setPadding(
            contentContainer.paddingLeft + systemInsets.left,
            contentContainer.paddingTop + systemInsets.top,
            contentContainer.paddingRight + systemInsets.right,
            contentContainer.paddingBottom + systemInsets.bottom
        )

        pager.apply {
            adapter = StoryPackAdapter(this@StoriesActivity, stories)
            // Half the story count is kept off screen, with a minimum of 1: 5 stories give 2 and 1
            // story gives 1.
            offscreenPageLimit = (stories.size / 2).coerceAtLeast(1)
            // The listener goes on the pager's first child, the inner view that actually receives
            // the touches.
            getChildAt(0).setOnTouchListener(this@StoriesActivity)
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        progressBar.progress = 0
                    }
                }
            )
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        // Periodic progress update on the main thread
        y_2.b0(this, { progressBar.incrementProgressBy(1) }, Dispatchers.Main, 100L, 100L)

        // A positive "index" extra jumps straight to that page without a scroll animation; 0 or no
        // extra stays on the first page.
        intent.extras?.run {
            val index = getInt("index", 0)
            if (index > 0)
                pager.setCurrentItem(index, false)
        }
    }

    /**
     * Every finish goes through dismiss first. Its end listener calls finish again with finishing
     * set, which then pauses the player and runs the packs update callback.
     */
    override fun finish() {
        if (finishing) {
            super.finish()
            AppServices.packPlayer().pause()
            AppServices.packs().updateCallback.run()
        } else
            dismiss()
    }

    override fun onPause() {
        // Playback is paused before super.onPause.
        AppServices.packPlayer().pause()
        super.onPause()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        // While finishing, every event returns false, so the exit animation cannot be interrupted.
        if (!finishing) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_MOVE -> {
                    if (!dragStarted) {
                        // A sideways move beyond a tenth of m_2.w starts the sideways mode and
                        // animates the content back to rest over 100 ms. Returning false leaves
                        // the event to the view's own handling.
                        if (abs(x - touchDownX) > m_2.w(this) / 10f) {
                            dragStarted = true
                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        contentView,
                                        View.TRANSLATION_Y,
                                        contentView.y,
                                        0f
                                    ),
                                    ObjectAnimator.ofFloat(
                                        contentView,
                                        View.SCALE_X,
                                        contentView.scaleX,
                                        1f
                                    ),
                                    ObjectAnimator.ofFloat(
                                        contentView,
                                        View.SCALE_Y,
                                        contentView.scaleY,
                                        1f
                                    ),
                                    ObjectAnimator.ofFloat(
                                        contentView,
                                        View.ALPHA,
                                        contentView.alpha,
                                        1f
                                    )
                                )
                                duration = 100
                            }.start()

                            return false
                        }
                        // The pull ignores the first twentieth of m_2.u. For example, with u at
                        // 2000 the dead zone is 100: a 50 px drag gives 0 and a 300 px drag gives
                        // 200.
                        val transition = Math.max(
                            m_2.u(this@StoriesActivity) / 20f,
                            y - touchDownY
                        ) - m_2.u(this@StoriesActivity) / 20f
                        shouldDismiss = (contentView.y < transition)
                        contentView.y = transition
                        // Scale and alpha shrink in step with the offset. With fullHeight 1000 and
                        // y at 200, they are 0.8, and they are clamped at 0 once y passes
                        // fullHeight.
                        contentView.scaleX =
                            Math.max(
                                (fullHeight - contentView.y) / fullHeight,
                                0f
                            )
                        contentView.scaleY =
                            Math.max(
                                (fullHeight - contentView.y) / fullHeight,
                                0f
                            )
                        contentView.alpha =
                            Math.max(
                                (fullHeight - contentView.y) / fullHeight,
                                0f
                            )
                    }
                    return view.onTouchEvent(event)
                }
                MotionEvent.ACTION_DOWN -> {
                    // Dividing by scaleY gives the unscaled height even if a snap-back is still
                    // running; for example, height 800 at scale 0.5 gives 1600.
                    fullHeight = contentView.height / contentView.scaleY
                    touchDownX = x
                    touchDownY = y
                    shouldDismiss = false
                    val viewY = contentView.y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // On release or cancel without sideways mode, a last move that went downward
                    // dismisses the screen. Otherwise the content animates back to rest over 100
                    // ms. In sideways mode, the flag is just cleared.
                    if (!dragStarted) {
                        if (shouldDismiss) {
                            dismiss()
                            return false
                        }
                        AnimatorSet().apply {
                            playTogether(
                                ObjectAnimator.ofFloat(
                                    contentView,
                                    View.TRANSLATION_Y,
                                    contentView.y,
                                    0f
                                ),
                                ObjectAnimator.ofFloat(
                                    contentView,
                                    View.SCALE_X,
                                    contentView.scaleX,
                                    1f
                                ),
                                ObjectAnimator.ofFloat(
                                    contentView,
                                    View.SCALE_Y,
                                    contentView.scaleY,
                                    1f
                                ),
                                ObjectAnimator.ofFloat(
                                    contentView,
                                    View.ALPHA,
                                    contentView.alpha,
                                    1f
                                )
                            )
                            duration = 100
                        }.start()
                    } else
                        dragStarted = false
                }
            }
            return view.onTouchEvent(event)
        }
        return false
    }

    /**
     * Stops playback and sets finishing before animating, so the touches and finish calls that
     * follow take the final path. The content slides down by m_2.u and scales and fades to 0 over
     * 300 ms, then finish runs.
     */
    fun dismiss() {
        AppServices.packPlayer().stop()
        finishing = true
        val transition = m_2.u(this)
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    contentView,
                    View.TRANSLATION_Y,
                    contentView.y,
                    transition.toFloat()
                ),
                ObjectAnimator.ofFloat(
                    contentView,
                    View.SCALE_X,
                    contentView.scaleX,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    contentView,
                    View.SCALE_Y,
                    contentView.scaleY,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    contentView,
                    View.ALPHA,
                    contentView.alpha,
                    0f
                )
            )
            duration = 300
        }.apply {
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        finish()
                    }
                }
            )
            start()
        }
    }
}
