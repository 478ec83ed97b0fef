package modifier

import app.modifier.ModifierHolder

/**
 * The empty modifier a chain starts from: chaining onto it gives the other modifier itself.
 */
class EmptyModifier private constructor() : ModifierHolder {
    override fun then(other: ModifierHolder): ModifierHolder = other

    companion object {
        @JvmField
        val INSTANCE = EmptyModifier()
    }
}
