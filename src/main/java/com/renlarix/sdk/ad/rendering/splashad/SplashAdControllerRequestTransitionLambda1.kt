/*
 * A singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.renlarix.sdk.ad.rendering.splashad

import kotlin.jvm.internal.Lambda

internal object SplashAdControllerRequestTransitionLambda1 : Lambda<Unit>(0), () -> Unit {
    public final override fun invoke(): Unit {
        return Unit
    }
}
