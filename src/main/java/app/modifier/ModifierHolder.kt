package app.modifier

/**
 * An element of a composable's modifier chain.
 */
interface ModifierHolder {
    /** This modifier followed by [other]. */
    fun then(other: ModifierHolder): ModifierHolder = Chain(this, other)

    class Chain(val outer: ModifierHolder, val inner: ModifierHolder) : ModifierHolder
}
