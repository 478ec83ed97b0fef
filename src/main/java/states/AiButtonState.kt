package states

import app.ui.tip.ButtonState
import com.calnebex.zenrotro.R

/**
 * What the pattern editor's AI button does: generate into an empty pattern, or clear a filled one.
 */
enum class AiButtonState(private val icon: Int) : ButtonState {
    AI(R.drawable.ic_ai),
    CLEAR(R.drawable.ic_clear);

    /** Icon only, no label. */
    override fun getText(): String? = null

    override fun iconRes(): Int = icon
}
