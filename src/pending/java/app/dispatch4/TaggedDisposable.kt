/*
 * Undoes one registration when disposed. kind selects which types owner and argument are cast to,
 * and each branch removes argument from something owner holds. If a pair does not match its kind,
 * the cast throws ClassCastException at dispose time rather than at construction.
 */
package app.dispatch4

import android.content.Context
import android.view.View
import androidx.lifecycle.x_2
import callbacks.Frame
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2
import effects.Disposable
import insets.AudioFile
import transition.AnimationHandle
import transition.DeferredAnimation
import transition.TransitionController
import viewcompat.ViewCompatHelper
import viewcompat.ViewCompatLegacy

/**
 * Undoes one registration, chosen by [kind], when disposed.
 */
class TaggedDisposable(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : Disposable {

    override fun dispose() {
        when (kind) {
            0 -> {
                (owner as BringIntoViewHandler).requests.remove(argument as Listener)
            }
            1 -> {
                (owner as x_2).lifecycle.c(argument as c_2)
            }
            2 -> {
                (owner as x_2).lifecycle.c(argument as c_2)
            }
            3 -> {
                (owner as Context).applicationContext.unregisterComponentCallbacks(argument as Frame)
            }
            4 -> {
                (owner as TransitionController).transitions.remove(argument as TransitionController)
            }
            5 -> {
                val controller = owner as TransitionController
                val data = (argument as DeferredAnimation).data
                // Kind 5 removes the handle only when the deferred animation carries data;
                // otherwise dispose does nothing.
                if (data != null) {
                    controller.animations.remove(data.value as AnimationHandle)
                }
            }
            6 -> {
                (owner as TransitionController).animations.remove(argument as AnimationHandle)
            }
            else -> {
                val holder = owner as AudioFile
                val view = argument as View
                // Every kind other than 0 to 6, including negative values, lands here. The holder
                // is reference-counted, so the three listeners are cleared only by the disposer
                // that takes refCount to zero. For example, a drop from 2 to 1 does nothing, while
                // a drop from 1 to 0 removes all three.
                if (--holder.refCount == 0) {
                    ViewCompatLegacy.setListener(view, null)
                    ViewCompatHelper.setOnApplyInsets(view, null)
                    view.removeOnAttachStateChangeListener(holder.listener)
                }
            }
        }
    }
}
