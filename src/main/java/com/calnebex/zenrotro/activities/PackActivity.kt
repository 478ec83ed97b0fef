/*
 * Shows one pack as a card that the user can drag downward to dismiss. It also binds the pack's
 * name, label, like state and a main action button that either opens the pack or offers a
 * purchase. onCreate and onNewIntent both go through bindPack, which fills the found view or, with
 * no pack, shows the missing view. onResume rebinds the action button and adds packListener to the
 * pack's purchase and product-detail listener lists; onPause removes that same instance and stops
 * the pack player. Touch handling and finish share the finishing flag: once the exit animation
 * starts, touches are ignored and the next finish call closes the activity.
 */
package com.calnebex.zenrotro.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.pack2.TransitionListener
import services.AppServices
import app.state.LikeState
import app.ui.ActionClickListener
import app.ui.PackContextUpdater
import app.ui.PackViewProvider
import com.facebook.appevents.m_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.buttons.LikeButton
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import com.calnebex.zenrotro.ext.PackContext

class PackActivity : ZenroTroPackActivity(true, false), View.OnClickListener, View.OnTouchListener {

    companion object {
        /** Read by this screen's Java helpers, which only need the class initialised. */
        @JvmField
        val NONE = 0
    }

    /**
     * Each lazy view comes from a PackViewProvider keyed by an index, and the call sites cast it
     * to Button, LikeButton, PackViewButton or FrameLayout, so each index and its cast must stay
     * paired.
     */
    private val actionButtonLazy = lazy(PackViewProvider(this, 0))
    private val likeButton = lazy(PackViewProvider(this, 1))
    private val packButton = lazy(PackViewProvider(this, 2))
    private val frameLayout = lazy(PackViewProvider(this, 3))
    private lateinit var baseLayout: View
    /**
     * The same instance is added in onResume and removed in onPause, so removal finds exactly the
     * listener that was registered.
     */
    private val packListener = PackContextUpdater(this, 0)

    /**
     * Set by the first finish call; after that, finish goes straight to super.finish() and onTouch
     * ignores input.
     */
    private var finishing = false
    private var touchStartY = 0f
    /**
     * Unscaled card height captured on ACTION_DOWN; drag moves divide by it to derive scale and
     * alpha.
     */
    var baseHeight = 0f
    /**
     * True when the last move pushed the card further down than before, so a release then closes
     * the screen; a move upward or no movement clears it.
     */
    var dismissOnRelease = false

    /**
     * First call stops playback and runs a 300 ms animation that moves the card toward the value
     * from m_2.u while shrinking and fading it to zero, with a TransitionListener attached; any
     * later call skips straight to super.finish().
     */
    override fun finish() {
        if (finishing) {
            super.finish()
            return
        }
        AppServices.packPlayer().stop()

        finishing = true
        val screenHeight = m_2.u(this)

        val animatorSet = AnimatorSet()
        val translationAnimation = ObjectAnimator.ofFloat(
            baseLayout,
            View.TRANSLATION_Y,
            baseLayout.y,
            screenHeight.toFloat()
        )

        val scaleXAnimation = ObjectAnimator.ofFloat(
            baseLayout,
            View.SCALE_X,
            baseLayout.scaleX,
            0f
        )
        val scaleYAnimation = ObjectAnimator.ofFloat(
            baseLayout,
            View.SCALE_Y,
            baseLayout.scaleY,
            0f
        )
        val alphaAnimation = ObjectAnimator.ofFloat(
            baseLayout,
            View.ALPHA,
            baseLayout.alpha,
            0f
        )

        animatorSet.playTogether(
            translationAnimation,
            scaleXAnimation,
            scaleYAnimation,
            alphaAnimation
        )
        animatorSet.duration = 300
        animatorSet.addListener(TransitionListener(this, 1))
        animatorSet.start()
    }

    override fun onClick(view: View) {
        pack?.let{ pack ->
            when {
                // Expired packs go to the purchase flow instead of opening.
                pack.checkExpired() -> pack.launchPurchase(this)

                else -> {
                    openPack(pack, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pack2)

        actionBar?.setDisplayHomeAsUpEnabled(true)

        (frameLayout.value as FrameLayout).background = null

        // The base layout is the draggable card; making this activity its touch listener sends
        // every gesture on it through onTouch.
        baseLayout = findViewById<BlurPackImageFrameLayout>(R.id.activity_pack2_base_layout).apply {
            setOnTouchListener(this@PackActivity)
        }

        // Runs after setContentView because bindPack looks its views up by id.
        bindPack()

        val openButton = findViewById<Button>(R.id.activity_pack2_first_button)
        openButton.setOnClickListener(
            ActionClickListener(this, 6)
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Binds again so the views match whatever pack the activity reports after the new intent.
        bindPack()
    }

    override fun onPause() {
        super.onPause()

        // Playback stops here as well as in finish, so leaving the screen either way ends it.
        AppServices.packPlayer().stop()

        pack?.let { pack ->
            pack.billingState.purchases.listeners.remove(packListener)
            pack.billingState.productDetailsHolder.listeners.remove(packListener)
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebinding on resume picks up expiry or price changes made while paused.
        pack?.let { pack ->
            bindActionButton(pack)
            pack.billingState.purchases.listeners.add(packListener)
            pack.billingState.productDetailsHolder.listeners.add(packListener)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        // The view still gets the event itself, so its own handling runs whatever this method
        // returns.
        view.onTouchEvent(event)

        event.getRawX()
        val y = event.getRawY()
        if (finishing) {
            return false
        }

        // Masking with 255 keeps only the action code and drops pointer index bits, so pointer
        // down and up events fall through to the pass-through branch.
        val action = event.getAction() and 255

        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by the current scale recovers the full height if a drag starts while the
            // card is still shrunk, e.g. height 900 at scale 0.9 gives 1000.
            baseHeight = baseLayout.getHeight() / baseLayout.getScaleY()
            touchStartY = y
            baseLayout.getY()
            return true
        }

        if (action == MotionEvent.ACTION_MOVE) {
            // The drag only moves the layout after a twentieth of the screen height
            val deltaY: Float = Math.max(m_2.u(this) / 20f, y - touchStartY) - m_2.u(this) / 20f

            // Example: if m_2.u returns 2000 the threshold is 100, a 500 px drag gives deltaY 400
            // and newY 100, and with baseHeight 1000 scale and alpha become 0.9. Upward drags or
            // drags under 100 px leave newY at 0.
            val newY = deltaY / 4
            // Compared before setY, so it reflects the direction of this move only.
            dismissOnRelease = baseLayout.getY() < newY

            baseLayout.setY(newY)
            // Clamped at 0 so a card dragged past its own height gets zero scale and alpha, never
            // negative.
            baseLayout.setScaleX(Math.max((baseHeight - baseLayout.getY()) / baseHeight, 0f))
            baseLayout.setScaleY(Math.max((baseHeight - baseLayout.getY()) / baseHeight, 0f))
            baseLayout.setAlpha(Math.max((baseHeight - baseLayout.getY()) / baseHeight, 0f))

            return true
        }

        // Other actions are consumed without moving the card.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return true
        }

        // finish starts its exit animation from the card's current position, scale and alpha.
        if (dismissOnRelease) {
            finish()
            return false
        }

        // Otherwise, after UP or CANCEL, the card springs back over 100 ms to no translation, full
        // scale and full alpha.
        val animatorSet = AnimatorSet()

        val yTranslationAnimator = ObjectAnimator.ofFloat(
            baseLayout,
            View.TRANSLATION_Y,
            baseLayout.y,
            0f
        )
        val scaleXAnimator = ObjectAnimator.ofFloat(
            baseLayout,
            View.SCALE_X,
            baseLayout.scaleX,
            1f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            baseLayout,
            View.SCALE_Y,
            baseLayout.scaleY,
            1f
        )
        val alphaAnimator = ObjectAnimator.ofFloat(
            baseLayout,
            View.ALPHA,
            baseLayout.alpha,
            1f
        )

        animatorSet.playTogether(
            yTranslationAnimator,
            scaleXAnimator,
            scaleYAnimator,
            alphaAnimator
        )
        animatorSet.duration = 100
        animatorSet.start()
        return true
    }

    private val actionButton: Button
        get() = actionButtonLazy.value as Button

    /**
     * Expired packs show the donate title followed by getPriceText() and the more icon, with the
     * button invisible but still taking space until product details are loaded. Other packs show
     * the open title and an end icon picked by the ordinal of resolveType(): 1 gives notes, 2
     * gives music and anything else gives refresh.
     */
    fun bindActionButton(pack: PackContext) {
        when {
            pack.checkExpired() -> {
                actionButton.visibility = when {
                    pack.billingState.productDetailsHolder.value != null -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                actionButton.text = getText(R.string.pack_view_donate_button_title).toString() +
                        " " + pack.getPriceText()

                actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_more_24px, 0
                )
            }

            else -> {
                actionButton.visibility = View.VISIBLE
                actionButton.text = getText(R.string.pack_view_open_button_title)

                actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, when (pack.resolveType().ordinal) {
                        1 -> R.drawable.ic_notes_24px
                        2 -> R.drawable.ic_file_music_24px
                        else -> R.drawable.ic_refresh_24px
                    }, 0
                )
            }
        }
    }

    /**
     * With a pack, fills the preview button, the card (padded by systemInsets), name, label,
     * action button, second button and like button, then swaps the missing view for the found
     * view. With no pack it does the reverse and hides the second button.
     */
    private fun bindPack() {
        pack?.let { pack ->
            (packButton.value as PackViewButton).pack = pack
            (packButton.value as PackViewButton).previewPack()

            findViewById<BlurPackImageFrameLayout>(R.id.activity_pack2_base_layout)?.let {
                it.pack = pack
                it.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    systemInsets.bottom
                )
            }

            findViewById<TextView>(R.id.pack_text_view)?.let {
                it.text = pack.name
            }

            findViewById<TextView>(R.id.category_text_view)?.let {
                it.text = pack.label
            }

            bindActionButton(pack)

            findViewById<View>(R.id.activity_pack_missing).visibility = View.GONE
            findViewById<View>(R.id.activity_pack2_found).visibility = View.VISIBLE

            findViewById<Button>(R.id.activity_pack2_second_button).setOnClickListener(
                ActionClickListener(pack, 5)
            )

            (likeButton.value as LikeButton?)?.let { button ->

                button.value = when {
                    pack.isFavorite -> LikeState.LIKE
                    else -> LikeState.NOT_LIKE
                }

                // Each tap flips isFavorite and then redraws from the stored value, so the icon
                // follows what was written to the pack.
                button.setOnClickListener {
                    pack.isFavorite = !pack.isFavorite

                    button.value = if (pack.isFavorite) LikeState.LIKE else LikeState.NOT_LIKE
                }
            }

            return
        }

        findViewById<View>(R.id.activity_pack2_found).visibility = View.GONE
        findViewById<View>(R.id.activity_pack_missing).visibility = View.VISIBLE

        findViewById<Button>(R.id.activity_pack2_second_button).visibility = View.GONE
    }
}
