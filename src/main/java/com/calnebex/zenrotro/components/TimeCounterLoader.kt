package com.calnebex.zenrotro.components

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Countdown shown as a progress bar that empties second by second; when it runs out the
 * listener given to [start] runs once. [pause] keeps the time left for the next [start].
 */
class TimeCounterLoader(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private var timer: CountDownTimer? = null
    private var remainingMillis = 0L
    private var onFinish: (() -> Unit)? = null

    /**
     * Starts a countdown of [seconds], or resumes a paused one with the time it had left.
     */
    fun start(onFinish: () -> Unit, seconds: Int) {
        timer?.cancel()
        this.onFinish = onFinish
        if (remainingMillis <= 0L) {
            max = seconds
            remainingMillis = seconds * 1000L
        }
        timer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                progress = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                remainingMillis = 0L
                progress = 0
                timer = null
                val listener = this@TimeCounterLoader.onFinish
                this@TimeCounterLoader.onFinish = null
                listener?.invoke()
            }
        }.start()
    }

    /** Holds the countdown; the next [start] goes on from where it stopped. */
    fun pause() {
        timer?.cancel()
        timer = null
    }

    /** Ends the countdown without running its listener. */
    fun stop() {
        timer?.cancel()
        timer = null
        remainingMillis = 0L
        onFinish = null
        progress = 0
    }
}
