package app.pack2

/**
 * How far a pack's cover image has been loaded: none yet, the blurred preview, or the full image.
 */
enum class ImageDisplayMode {
    NONE,
    BLUR_IMAGE,
    FULL_IMAGE,
}
