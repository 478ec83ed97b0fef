package com.appodeal.ads.adapters.admobnative.view

import android.view.accessibility.AccessibilityManager
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/*
 * The touch-exploration state of newer Material's HideBottomViewOnScrollBehavior that
 * AttachStateDispatcher's kind 15 clears, under the short names the dispatcher uses. Material 1.4.0
 * on the build has no such members: its behavior never registers a touch-exploration listener, so
 * there is no manager and no listener to remove.
 */

/** The accessibility manager the listener was registered with. */
internal val HideBottomViewOnScrollBehavior<*>.g: AccessibilityManager?
    get() = null

/** The registered touch-exploration listener. */
internal var HideBottomViewOnScrollBehavior<*>.h: AccessibilityManager.TouchExplorationStateChangeListener?
    get() = null
    set(value) {}
