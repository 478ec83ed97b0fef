// Stand-in for the Appodeal AdMob native adapter's shimmer placeholder layout: only the members this app calls.
package com.appodeal.ads.adapters.admobnative.view

import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout

class ShimmerFrameLayout(context: Context) : FrameLayout(context) {
    @JvmField
    val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
