/*
 * Carries a kind, a target and a boolean in one Runnable, so flag-style callbacks share a single
 * class. run casts target for the branch that kind selects and passes the flag on. Kinds 0 to 8
 * have their own branch, any other value goes to the last one, and each branch returns right after
 * its work.
 */
package app.dispatch2

import actions.ToggleAction
import android.content.Context
import audio.AudioRendererEvents
import com.applovin.impl.y3_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.inmobi.media.V8
import com.inmobi.media.ab_2
import com.inmobi.media.t4_2
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.calnebex.zenrotro.activities.MainActivity
import common.DeviceInfo
import player.PlayerComponentListener
import support.Platform

/** Runs one of several posted callbacks, chosen by [kind], on [target] with [flag]. */
class FlagTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val listener = (target as AudioEventDispatcher).listener
                val sdkInt = Platform.sdkInt
                val engine = listener.engine
                // Listeners hear about a change only when the stored value differs, so repeating
                // the same flag sends no event 23.
                if (engine.skipSilenceEnabled != flag) {
                    engine.skipSilenceEnabled = flag
                    engine.listeners.sendEvent(23, io.bidmachine.j0_2(flag, 3))
                }
                return
            }
            1 -> {
                y3_2.j(target as y3_2?, flag)
                return
            }
            2 -> {
                AudioRendererEventListener.EventDispatcher.g(
                    target as AudioRendererEventListener.EventDispatcher?,
                    flag
                )
                return
            }
            3 -> {
                V8.B(target as V8?, flag)
                return
            }
            4 -> {
                ab_2.a(target as Context?, flag)
                return
            }
            5 -> {
                // null is passed as the middle argument, so only target and flag vary.
                t4_2.a(target as t4_2?, null, flag)
                return
            }
            6 -> {
                // Uses the same change check as kind 0, but on the player reached through a
                // PlayerComponentListener cast, and with 1 instead of 3 as the event's second
                // value.
                val listener = (target as AudioRendererEvents).listener as PlayerComponentListener
                val sdkInt = DeviceInfo.sdkInt
                val player = listener.player
                if (player.skipSilenceEnabled != flag) {
                    player.skipSilenceEnabled = flag
                    player.listeners.sendEvent(23, io.bidmachine.j0_2(flag, 1))
                }
                return
            }
            7 -> {
                val action = target as ToggleAction?
                action?.execute(flag)
                return
            }
            8 -> {
                val panel = target as MainActivity.PackDetailFragment
                // The flag is inverted: true disables the clear, save and play views, and false
                // enables them. Each view must already be set, or !! throws.
                val enabled = !flag
                panel.clearButton!!.isEnabled = enabled
                panel.saveButton!!.isEnabled = enabled
                panel.playTextView!!.isEnabled = enabled
                return
            }
            else -> {
                // Any kind other than 0 to 8, negative values included, ends here.
                VastVideoAdPlayerView.c(target as VastVideoAdPlayerView?, flag)
                return
            }
        }
    }
}
