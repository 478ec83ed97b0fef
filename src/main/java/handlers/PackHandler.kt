package handlers

import com.calnebex.zenrotro.ext.PackBase

/**
 * The handler a native pack is opened with (kind 19, the only one callers create): it forwards
 * each event to PackBase.eventHandler, so the loader can swap that handler without reopening.
 */
class PackHandler(private val kind: Int) : PackEventHandler {

    override fun eventAction(index: Int, sizeChanged: Int) {
        PackBase.eventHandler?.eventAction(index, sizeChanged)
    }
}
