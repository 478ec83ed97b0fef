package app.state

import app.ui.tip.ButtonState
import com.calnebex.zenrotro.R

/**
 * The two faces of the like button: an empty bookmark, and a full one once the pack is liked.
 */
enum class LikeState(private val icon: Int) : ButtonState {
    NOT_LIKE(R.drawable.ic_round_bookmark_border_24),
    LIKE(R.drawable.ic_round_bookmark_24);

    override fun getText(): String? = null

    override fun iconRes(): Int = icon
}
