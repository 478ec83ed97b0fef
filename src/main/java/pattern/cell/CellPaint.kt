package pattern.cell

import android.graphics.Paint

/**
 * Paint whose colour follows the cell's state: prepare() sets the colour from updater right
 * before it is used.
 */
class CellPaint(flags: Int) : Paint(flags) {
    var updater: (() -> Any)? = null

    fun prepare() {
        updater?.let { color = it() as Int }
    }
}
