package storage

import com.calnebex.zenrotro.components.RenderPlayerItem
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import java.lang.ref.WeakReference

/**
 * The selection mode shared by the rows of one file list. Rows register themselves weakly in
 * items; switching checkableMode puts every live row into or out of selection mode.
 */
class SelectableAdapter {

    var items: List<WeakReference<RenderPlayerItem>> = emptyList()

    val checkableMode = n0_2(false)

    /** Whether the list is in selection mode: the same value as checkableMode. */
    val isActive: n0_2<Boolean>
        get() = checkableMode

    // The mode last handed to the rows; a row echoing the same mode back stops the fan-out.
    private var appliedMode = false

    init {
        checkableMode.c.add { _: Any? ->
            val mode = checkableMode.b
            if (mode != appliedMode) {
                appliedMode = mode
                items.forEach { it.get()?.setCheckableMode(mode) }
            }
        }
    }
}
