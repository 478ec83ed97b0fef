package app.state

/**
 * The two faces of the like button.
 */
enum class LikeState {
    NOT_LIKE,
    LIKE,
}
