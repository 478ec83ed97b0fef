/*
 * Forwards a composition call to one of two renderers: kind 0 sends `source` and `content` to
 * `m_2.d`, and every other kind sends them to `a_2.f`. `source` and `content` may be null, and
 * `force` is passed along unchanged.
 */
package app.vector

import kotlin.jvm.internal.Lambda
import modifier.ModifierHolder
import runtime.Composer

class DelegatingLambda(val source: Any?, val content: Any?, val changed: Int, val force: Int, val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(param1: Any?, param2: Any?) {
        when (kind) {
            0 -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()
                // `changed or 1` sets the lowest flag bit on every call, whatever value `changed`
                // was built with.
                val commonProps = source as ParamsBundle?
                val data = content as Map<String, Any>?

                com.facebook.appevents.m_2.d(
                    commonProps,
                    data,
                    composer,
                    changed or 1,
                    force
                )
            }
            else -> {
                val composer = param1 as Composer
                (param2 as Number).toInt()
                val renderer = source as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2?
                val holder = content as ModifierHolder?

                io.sentry.config.a_2.f(
                    renderer,
                    holder,
                    composer,
                    changed or 1,
                    force
                )
            }
        }
    }
}
