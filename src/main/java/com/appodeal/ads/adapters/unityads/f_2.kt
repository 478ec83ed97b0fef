package com.appodeal.ads.adapters.unityads

import android.graphics.Bitmap
import android.view.View
import app.player.view.CachedImage
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies run as `suspend CoroutineScope.() -> Unit` blocks; [kind] picks the body. Kind
 * 16 puts a pack cover ([b]) into a card ([a]) of a card view ([c]) and has the view redrawn.
 */
class f_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            16 -> {
                (a as CachedImage).image = b as Bitmap
                (c as View).postInvalidate()
            }
        }
        return Unit
    }
}
