/*
 * Onboarding screen that first copies any bundled pack files from assets under "packs/<name>" into
 * each pack's base folder, then fills a grid with one tile per shuffled pack. Each tile holds a
 * PackViewButton and a label, plus a pulse animation handed to y_2.b0. Tapping a button stores it
 * in selectedButton, enables the continue button, logs an analytics event and starts a preview
 * through the shared pack player. The continue button ends the screen with RESULT_OK. The
 * lifecycle methods pause, stop and resume that same player, and onResume replays the selected
 * pack when the player is not active.
 */
package com.calnebex.zenrotro.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import com.facebook.internal.y_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.core.components.font.AppFontTextView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PackViewButton
import com.calnebex.zenrotro.ext.ZenroTroActivity
import io.bidmachine.h1_2
import kotlinx.coroutines.Dispatchers
import services.AppServices
import app.core2.AnimationInterpolator
import app.core2.FontHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StartTutorialActivity : ZenroTroActivity(useScreenMetrics = true), View.OnClickListener {

    /**
     * A Lazy, so every use reads .value; the lookup runs on first access, which has to come after
     * setContentView in onCreate or it finds no view.
     */
    val continueButton = lazy {
        findViewById<Button>(R.id.button_continue)
    }
    /**
     * The last tapped pack button; null until the first tap, and onResume uses it to restart
     * playback.
     */
    var selectedButton: PackViewButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_tutorial_start)

        findViewById<ViewGroup>(android.R.id.content)?.setPadding(
            systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom
        )

        // Copy the bundled pack files that are not on disk yet
        AppServices.packs().shuffledPacks.forEach {
            // This try covers getBaseFolder and assets.list; an IOException there skips only that
            // pack's files and is reported, while the remaining packs are still processed.
            try {
                val folder = it.getBaseFolder()
                // A null listing copies nothing for this pack.
                assets.list("packs/${it.name}")
                    ?.forEach { name ->
                        val newFile = File(folder, name)

                        // Streams the asset in 16 KiB chunks; on an IOException the partly written
                        // destination is deleted, so the exists check on a later launch copies it
                        // again instead of keeping a truncated file.
                        fun copyAsset(src: String, dest: File) {
                            try {
                                assets.open(src).use { inputStream ->
                                    FileOutputStream(dest).use { outputStream ->
                                        val buffer = ByteArray(16 * 1024)
                                        var read: Int

                                        // The loop stops on -1 at end of stream, and also on a
                                        // zero-length read.
                                        while ((inputStream.read(buffer)
                                                .also { read = it }) > 0
                                        ) {
                                            outputStream.write(buffer, 0, read)
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                dest.delete()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        // Only missing files are copied; a file already present with the same name
                        // is left as it is.
                        if (!newFile.exists()) {
                            copyAsset("packs/${it.name}/$name", newFile)
                        }
                    }

            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        val horizontalGroup = findViewById<GridLayout>(R.id.layout_pack_container)

        // Margins are 5 dp and buttons are 128 dp squares, converted to pixels for the layout
        // params.
        val marginSize = dpToPx(5f).toInt()
        val viewSize = dpToPx(128f).toInt()

        // The same shuffledPacks list is walked again, so tiles appear in the grid in that order,
        // and index drives the per-tile delay passed below.
        AppServices.packs().shuffledPacks.forEachIndexed { index, it ->
            val item = horizontalGroup.context.run {
                LinearLayout(this).apply layout@{
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(marginSize, marginSize, marginSize, marginSize)
                    }
                    orientation = LinearLayout.VERTICAL
                    isClickable = true

                    addView(
                        PackViewButton(context, null).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                viewSize, viewSize
                            ).apply {
                                setMargins(marginSize, marginSize, marginSize, marginSize)
                            }
                            // Each button is marked as a tutorial button and routes its clicks to
                            // this activity's onClick, which relies on pack being set here.
                            isTutorial = true
                            setOnClickListener(this@StartTutorialActivity)
                            pack = it
                        }
                    )

                    addView(
                        AppFontTextView(context).apply {
                            FontHelper.applyDefaultFont(this)
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The negative top margin pulls the label up by one margin, into
                                // the space under the button.
                                setMargins(0, -marginSize, 0, 0)
                            }
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                            gravity = android.view.Gravity.CENTER
                            text = it.label
                        }
                    )

                    // The set's 400 ms duration applies to every child, so the tile grows to 1.08
                    // over 0 to 400 ms and the delayed pair shrinks it back to 1.0 over 400 to 800
                    // ms.
                    val animatorSet = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(this@layout, "scaleX", 1.0f, 1.08f),
                            ObjectAnimator.ofFloat(this@layout, "scaleY", 1.0f, 1.08f),
                            ObjectAnimator.ofFloat(this@layout, "scaleX", 1.08f, 1.0f).apply {
                                interpolator = AnimationInterpolator()
                                startDelay = 400L
                            },
                            ObjectAnimator.ofFloat(this@layout, "scaleY", 1.08f, 1.0f).apply {
                                interpolator = AnimationInterpolator()
                                startDelay = 400L
                            }
                        )
                        this.duration = 400L
                    }

                    // The lambda hops to the UI thread because Dispatchers.Default is passed; the
                    // fourth argument grows by 400 per tile, e.g. 1500 for index 0 and 2300 for
                    // index 2.
                    y_2.b0(
                        this@StartTutorialActivity,
                        { runOnUiThread { animatorSet.start() } },
                        Dispatchers.Default,
                        index * 400 + 1500L,
                        3000L
                    )
                }
            }
            horizontalGroup.addView(
                item
            )
        }

        // Until a pack is tapped, the continue button stays at half opacity and disabled; onClick
        // switches it on.
        selectedButton = null
        continueButton.value.apply {
            alpha = 0.5f
            isEnabled = false
            setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
        }

        // Same pulse shape as the tiles, with 500 ms halves: growth over 0 to 500 ms and shrink
        // back over 500 to 1000 ms.
        val animator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(continueButton.value, "scaleX", 1.0f, 1.08f),
                ObjectAnimator.ofFloat(continueButton.value, "scaleY", 1.0f, 1.08f),
                ObjectAnimator.ofFloat(continueButton.value, "scaleX", 1.08f, 1.0f).apply {
                    interpolator = AnimationInterpolator()
                    startDelay = 500L
                },
                ObjectAnimator.ofFloat(continueButton.value, "scaleY", 1.08f, 1.0f).apply {
                    interpolator = AnimationInterpolator()
                    startDelay = 500L
                }
            )
            this.duration = 500L
        }

        y_2.b0(this, { runOnUiThread { animator.start() } }, Dispatchers.Default, 500L, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here means leaving the screen ends any preview still playing.
        AppServices.packPlayer().stop()
    }

    override fun onPause() {
        super.onPause()
        AppServices.packPlayer().pause()
    }

    override fun onResume() {
        super.onResume()
        // Restart the preview playback if it is not running
        val player = AppServices.packPlayer()
        // The resumed flag is set before playback restarts, ahead of any player callbacks below.
        player.resumed = true
        val mediaPlayer = player.player
        if (!mediaPlayer.isPlaying) {
            // If currentName was cleared, the previous name is restored before onStart runs, so
            // the callback sees the pack that was playing.
            if (player.currentName == null) {
                player.currentName = player.previousName
            }
            player.onStart.invoke(player)
            mediaPlayer.start()
        }
        // If the player is still inactive after that attempt, the selected pack is played again;
        // the callback redraws the button to match the player state.
        if (!AppServices.packPlayer().isActive()) {
            selectedButton?.pack?.let {
                AppServices.packPlayer().play(it, true) { selectedButton?.postInvalidate() }
            }
        }
        selectedButton?.postInvalidate()
    }

    /**
     * Views other than PackViewButton are ignored. Tapping the pack that is already current only
     * enables continue, with no new analytics event and no restart.
     */
    override fun onClick(pack: View) {
        if (pack !is PackViewButton) return
        selectedButton = pack
        continueButton.value.apply {
            alpha = 1f
            isEnabled = true
        }
        // The !! calls rely on every button built in onCreate having had its pack set.
        if (AppServices.packPlayer().currentName != null &&
            AppServices.packPlayer().currentName == selectedButton!!.pack!!.name
        ) return
        val analytics = AppServices.analytics()
        val bundle = Bundle()
        // The bundle is filled from the selected pack before the event is logged with it.
        h1_2.H(bundle, selectedButton!!.pack!!)
        analytics.logEventNamed(bundle, "onboarding_play_preview_touched")
        AppServices.packPlayer().play(selectedButton!!.pack!!, true) {
            selectedButton?.postInvalidate()
        }
    }

}
