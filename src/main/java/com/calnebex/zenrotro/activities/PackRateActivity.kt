/*
 * Shows a small centered card asking the user to rate the current pack, and it closes when touched
 * outside. Both buttons and the window's root child get their own PackRateClickListener. dismiss
 * does its work at most once: it marks the pack rated on the pack and in settings, logs an
 * analytics event, animates the two buttons, shows a thank-you toast and passes finish to y_2.q.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.children
import app.core2.TextNormalizer
import services.AppServices
import events.AnalyticsEvents
import app.ui.PackRateClickListener
import app.ui.PackRateViewProvider
import com.facebook.internal.y_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

class PackRateActivity : ZenroTroPackActivity() {

    companion object {
        /** Read by this screen's Java helpers, which only need the class initialised. */
        @JvmField
        val NONE = 0
    }

    /**
     * Guards dismiss so repeated taps, or taps on both buttons, run its body only once.
     */
    private val dismissed = AtomicBoolean(false)
    private val leftButton = lazy(PackRateViewProvider(this, 0) as () -> View)
    private val rightButton = lazy(PackRateViewProvider(this, 1) as () -> View)

    /**
     * The decor view's first child wraps the card. Because the card consumes its own touches, this
     * listener only sees taps around it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (window.decorView as ViewGroup).children.first().setOnClickListener(
            PackRateClickListener(this, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LayoutInflater.from(this).inflate(R.layout.activity_pack_rate, null).apply {
            // Consuming every touch on the card stops taps inside it from reaching the outer click
            // listener; the buttons still handle their own touches first.
            setOnTouchListener { _, _ -> true }

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER

                val marginSize = dpToPx(20f).toInt()
                setMargins(marginSize, marginSize, marginSize, marginSize)
            }

            setContentView(this, layoutParams)
        }

        // Touching outside finishes the activity without calling dismiss, so nothing is recorded
        // or logged.
        setFinishOnTouchOutside(true)

        pack?.let { _ ->
            findViewById<PackViewButton>(R.id.pack_view_button)?.let {
                it.pack = pack!!
            }

            findViewById<BlurPackImageFrameLayout>(R.id.activity_pack2_base_layout)?.let {
                it.pack = pack!!
            }

        }

        // Sets the pressed state itself: pressed on DOWN, cleared on CANCEL. UP is left to the
        // view, which clicks and then clears it. Every action returns false.
        val touchListener = View.OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL -> {
                    view.isPressed = motionEvent.action == MotionEvent.ACTION_DOWN
                    return@OnTouchListener false
                }

            }
            false
        }

        leftButton.value.apply {
            setOnTouchListener(touchListener)
            // Both buttons share one touch listener and differ only by the listener index, 0 for
            // left and 1 for right.
            setOnClickListener(PackRateClickListener(this@PackRateActivity, 0))
        }

        rightButton.value.apply {
            setOnTouchListener(touchListener)
            setOnClickListener(PackRateClickListener(this@PackRateActivity, 1))
        }
    }

    /**
     * Rating and analytics are skipped for a null pack or one already rated; return@let leaves
     * only that block, so the animations, toast and finish still run. The event name joins
     * nameOf(43) when liked, or nameOf(44) otherwise, to the snake-case pack name with an
     * underscore.
     */
    fun dismiss(like: Boolean) {
        if (dismissed.getAndSet(true)) return

        pack?.let { pack ->
            if (pack.isRated) return@let

            this.pack?.let { ratedPack ->
                if (!ratedPack.isRated) {
                    ratedPack.isRated = true
                    val settings = AppServices.settings()
                    // The id also goes into the settings' ratedPacks, so the rating is stored
                    // outside this pack object too.
                    settings.ratedPacks += ratedPack.packId
                }
            }

            AppServices.analytics().logEventNamed(
                null, String.format(
                    "%s_%s",
                    AnalyticsEvents.nameOf(if (like) 43 else 44),
                    TextNormalizer.toSnakeCase(this.pack!!.name)
                )
            )
        }

        when {
            // The unchosen button fades out in 90 ms while the other slides outward by half its
            // width plus padding over 200 ms. For example, width 200 with 16 px padding on each
            // side moves the left button by -116 px.
            like -> {
                rightButton.value.animate()
                    .alpha(0f)
                    .setDuration(90)
                    .start()
                leftButton.value.animate()
                    .setDuration(200)
                    .translationX(-(leftButton.value.width + leftButton.value.paddingStart + leftButton.value.paddingEnd) / 2f)
                    .start()
            }

            else -> {
                leftButton.value.animate()
                    .alpha(0f)
                    .setDuration(90)
                    .start()
                rightButton.value.animate()
                    .setDuration(200)
                    .translationX((rightButton.value.width + rightButton.value.paddingStart + rightButton.value.paddingEnd) / 2f)
                    .start()
            }
        }

        Toast
            .makeText(
                this@PackRateActivity,
                R.string.pack_rate_thank_message_toast,
                Toast.LENGTH_SHORT
            )
            .show()

        // finish is handed over as a lambda together with Dispatchers.Main and 300L; because of
        // the dismissed flag this happens only once.
        y_2.q(this, { finish() }, Dispatchers.Main, 300L)
    }
}
