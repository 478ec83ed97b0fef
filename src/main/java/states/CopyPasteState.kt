package states

import app.ui.tip.ButtonState
import com.calnebex.zenrotro.R

/**
 * What the pattern editor's copy/paste button does: copy the pattern, or paste the copied one
 * over it.
 */
enum class CopyPasteState(private val icon: Int) : ButtonState {
    COPY(R.drawable.ic_copy),
    PASTE(R.drawable.ic_paste);

    /** Icon only, no label. */
    override fun getText(): String? = null

    override fun iconRes(): Int = icon
}
