package restart

import app.modifier.ModifierHolder
import composition.GroupComposer

/**
 * The restart block of io.sentry.config.a_2.a: composes the modifier with [content] again,
 * called with (composer, changed).
 */
class ComposableRestart(
    val modifier: ModifierHolder,
    val content: Function1<Any?, Unit>,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // Bit 0 forces the group to recompose even where its arguments look unchanged.
        io.sentry.config.a_2.a(modifier, content, composer as GroupComposer, changed or 1)
        return Unit
    }
}
