package packs

import com.calnebex.zenrotro.ext.PackContext

/**
 * Updates shown for packs.
 */
object PackContexts {
    /** Tells everything showing [pack] that it changed. */
    fun refresh(pack: PackContext) {
        pack.changeListener.run()
    }
}
