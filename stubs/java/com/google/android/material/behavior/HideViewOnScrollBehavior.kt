// Stand-in for Material's HideViewOnScrollBehavior (not in Material 1.4.0): only the members this app calls.
package com.google.android.material.behavior

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.accessibility.AccessibilityManager

open class HideViewOnScrollBehavior<V : View> {
    var k: ViewPropertyAnimator? = null

    @JvmField
    var b: AccessibilityManager? = null

    @JvmField
    var c: AccessibilityManager.TouchExplorationStateChangeListener? = null
}
