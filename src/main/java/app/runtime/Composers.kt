package app.runtime

/**
 * Shared composer constants.
 */
object Composers {
    /** What [Composer.rememberedValue] gives for a slot that holds nothing yet. */
    @JvmField
    val EMPTY = Any()
}
