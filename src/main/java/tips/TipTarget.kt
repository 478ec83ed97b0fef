package tips

/**
 * A view shown as a tip over the screen.
 */
interface TipTarget
