package app.pack2

import app.dispatch3.DispatchFunction
import com.calnebex.zenrotro.ext.PackBase

/**
 * One row (track) of a loaded pack. Its name is read from the native pack on first use.
 */
class PackTrack(val packBase: PackBase, val position: Int) {

    val name: String by lazy { DispatchFunction(11, packBase, this).invoke() as String }
}
