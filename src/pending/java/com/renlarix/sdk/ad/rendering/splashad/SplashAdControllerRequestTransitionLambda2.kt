/*
 * A no-argument callback bound to one image view and one controller. When invoked, it swaps the
 * placeholder for the web view inside a try block, so any failure is logged rather than thrown to
 * the caller.
 */
package com.renlarix.sdk.ad.rendering.splashad

import android.view.ViewGroup
import android.widget.ImageView
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy
import kotlin.jvm.internal.Lambda

// Shows the web view and detaches the placeholder image view from its parent.
internal class SplashAdControllerRequestTransitionLambda2(
    private val imageView: ImageView?,
    private val controller: SplashAdController,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        val handlingStrategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            // 0 is View.VISIBLE, so the web view is shown before the image is detached.
            this.controller.webView.setVisibility(0)
            (this.imageView?.getParent() as? ViewGroup)?.removeView(this.imageView)
        } catch (exception: Throwable) {
            // The strategy is fixed to LogAndIgnore above, so only the logging branch runs.
            when (handlingStrategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException(
                    "[Automatically caught]",
                    exception
                )

                ExceptionHandlingStrategy.Ignore -> {
                }
            }
        }
    }
}
