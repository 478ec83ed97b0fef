package states

import app.ui.tip.ButtonState
import com.calnebex.zenrotro.R

/**
 * State of the pattern editor's pad preview, as the engine reports it and the play button shows
 * it. The ordinal is what the engine stores, so the order must not change.
 */
enum class PlayState(private val icon: Int) : ButtonState {
    STOPPED(R.drawable.ic_play),
    PLAYING(R.drawable.ic_stop);

    /** Icon only, no label. */
    override fun getText(): String? = null

    override fun iconRes(): Int = icon
}
