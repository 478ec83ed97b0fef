/*
 * Routes a view's attach and detach callbacks to one of many targets, chosen by the integer kind
 * fixed at construction. The target is cast to whatever type that kind implies, so a mismatched
 * target and kind throws ClassCastException on the first callback. Several kinds are one-shot: the
 * dispatcher removes itself from the view on detach (kinds 6 and 8 already on attach), so it must
 * be registered on the view it reports for. Kinds 4 and 7 send both events to the same method,
 * leaving the target to read the attach state itself.
 */
package com.appodeal.ads.adapters.admobnative.view

import android.view.View
import attachment.AttachObserver
import com.appodeal.ads.utils.ViewWatcher
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.smaato.sdk.video.ad.a_2
import kotlinx.coroutines.Job as CancellableTask
import nativeads.NativeAdObject
import endicon.IconLayout
import hostview.ContentHostView
import hostview.RootHostView
import io.sentry.android.core.internal.util.h_2
import layoutstate.LayoutObserver
import menupopup.MultiLevelMenuPopup
import menupopup.SingleMenuPopup
import state.MutableValueImpl

/**
 * Attach has no else branch, so kinds without an attach case (1, 5 and 10 upward) do nothing
 * there; on detach every kind not listed, including negative ones, falls into the final branch and
 * is cast to HideViewOnScrollBehavior.
 */
class AttachStateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> (target as ShimmerFrameLayout).apply {
                // Pairs with the detach branch that pauses a running animator, so the shimmer
                // continues from where it stopped instead of restarting.
                if (shimmerAnimator.isPaused) {
                    shimmerAnimator.resume()
                }
            }
            // Mirrors the attach state into the value: true here, false on detach.
            2 -> (target as MutableValueImpl).update(true)
            3 -> (target as a_2).run {
                a.onVideoViewAttached(c, d.skipInterval())
            }
            4 -> (target as AttachObserver).onAttachStateChanged()
            // The target becomes a draw listener only once the view has a window; removing the
            // dispatcher right after keeps a later re-attach from adding it twice.
            6 -> (target as h_2).run {
                view.viewTreeObserver.addOnDrawListener(this)
                view.removeOnAttachStateChangeListener(this@AttachStateDispatcher)
            }
            7 -> (target as LayoutObserver).onAttachStateChanged()
            8 -> (target as h_2).run {
                view.viewTreeObserver.addOnDrawListener(this)
                view.removeOnAttachStateChangeListener(this@AttachStateDispatcher)
            }
            9 -> (target as IconLayout).apply {
                val manager = accessibilityManager
                // Registers only while attached and when both the listener and the manager exist;
                // the kind 9 detach branch removes it again.
                if (touchExplorationStateChangeListener != null && manager != null && isAttachedToWindow) {
                    manager.addTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> (target as ShimmerFrameLayout).apply {
                if (shimmerAnimator.isRunning) {
                    shimmerAnimator.pause()
                }
            }
            // Kind 1 reacts only to detach.
            1 -> (target as ViewWatcher).stop()
            2 -> (target as MutableValueImpl).update(false)
            // Unregisters before notifying, so the target hears about this view's detach once.
            3 -> view.removeOnAttachStateChangeListener(this).also {
                (target as a_2).a.onVideoViewDetached()
            }
            4 -> (target as AttachObserver).onAttachStateChanged()
            5 -> view.removeOnAttachStateChangeListener(this).also {
                (target as NativeAdObject).dismissLoadingDialog()
            }
            6 -> view.removeOnAttachStateChangeListener(this)
            7 -> (target as LayoutObserver).onAttachStateChanged()
            8 -> view.removeOnAttachStateChangeListener(this)
            9 -> (target as IconLayout).apply {
                if (touchExplorationStateChangeListener != null) {
                    accessibilityManager?.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener)
                }
            }
            10 -> {
                val popup = target as MultiLevelMenuPopup
                val observer = popup.treeObserver
                // With no stored observer nothing is removed, but the dispatcher still unregisters
                // itself.
                if (observer != null) {
                    // A dead observer can no longer be used, so take the view's current one
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            // Same steps as kind 10, for the single-level popup.
            11 -> {
                val popup = target as SingleMenuPopup
                val observer = popup.treeObserver
                if (observer != null) {
                    if (!observer.isAlive) {
                        popup.treeObserver = view.viewTreeObserver
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }
            12 -> (target as RootHostView).run {
                // Drops the pending callback so it cannot run after the view has left the window.
                callbackHandler.removeCallbacks(pendingCallback)
            }
            13 -> {
                val host = target as ContentHostView
                // An ancestor view tagged with a true Boolean keeps the content alive
                var keepContent = false
                // Walks every ancestor up to the root, skipping non-View parents, and stops at the
                // first view whose tag under that id is Boolean true; a missing or false tag lets
                // the walk continue.
                for (parent in generateSequence(host.parent) { it.parent }) {
                    if (parent !is View) {
                        continue
                    }
                    val flag = parent.getTag(2131362598) as? Boolean
                    if (flag == true) {
                        keepContent = true
                        break
                    }
                }
                if (!keepContent) {
                    // Without such an ancestor the content is disposed on every detach.
                    host.disposeContent()
                }
            }
            // cancel(null) cancels the job without a specific cause.
            14 -> view.removeOnAttachStateChangeListener(this).also {
                (target as CancellableTask).cancel(null)
            }
            // The stored listener is unregistered and cleared, so a repeated detach does nothing;
            // if the manager is null the listener stays stored.
            15 -> (target as HideBottomViewOnScrollBehavior<*>).apply {
                val listener = h
                if (listener != null) {
                    val manager = g
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener)
                        h = null
                    }
                }
            }
            else -> (target as HideViewOnScrollBehavior<*>).apply {
                // Same as kind 15, for the other behavior type.
                val listener = c
                if (listener != null) {
                    val manager = b
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener)
                        c = null
                    }
                }
            }
        }
    }

    private fun bindView(view: View) {

    }

    private fun unbindView(view: View) {

    }

    private fun showView(view: View) {

    }

    private fun hideView(view: View) {

    }

    private fun resetView(view: View) {

    }

    private fun clearView(view: View) {

    }
}
