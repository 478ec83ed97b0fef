package restart

import app.modifier.ModifierHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import composition.GroupComposer
import uilayout.ElementModifier
import util.CommonUtils

/**
 * The block a composable's restart scope runs to compose it again with the arguments it first
 * had, called with (composer, changed). [kind] picks the composable: 1 the image resource
 * (io.sentry.config.a_2.f), 4 the static companion ad (CommonUtils.renderStaticCompanion).
 */
class RestartBlock(
    val kind: Int,
    val target: Any?,
    val modifier: Any?,
    val changed: Int,
    val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    constructor(target: Any?, modifier: Any?, changed: Int, defaults: Int, kind: Int) :
        this(kind, target, modifier, changed, defaults)

    constructor(target: Any?, modifier: Any?, changed: Int, kind: Int) :
        this(kind, target, modifier, changed, 0)

    override fun invoke(composer: Any?, force: Any?): Any? {
        // Bit 0 forces the group to recompose even where its arguments look unchanged.
        when (kind) {
            1 -> io.sentry.config.a_2.f(
                target as r_2,
                modifier as ModifierHolder?,
                composer as GroupComposer,
                changed or 1,
                defaults,
            )
            else -> CommonUtils.renderStaticCompanion(
                target as r_2,
                modifier as ElementModifier,
                composer as GroupComposer,
                changed or 1,
            )
        }
        return Unit
    }
}
