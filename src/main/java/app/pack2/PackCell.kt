package app.pack2

import com.calnebex.zenrotro.ext.PackBase

/**
 * One pad of a pattern in a pack row. Its length is read from the native pack on first use.
 */
class PackCell(val track: PackTrack, val pattern: Int, val pad: Int) {

    val length: Lazy<Int> = lazy {
        PackBase.padTime(track.index, pattern, pad, track.packBase.nativeHandle)
    }
}
