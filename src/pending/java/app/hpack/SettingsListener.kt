/*
 * Receives connection frames and settings, where subclasses must handle frames and may override
 * the settings callback.
 */
package app.hpack

abstract class SettingsListener {

    abstract fun onFrame(frame: Frame)

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onSettings(connection: Connection, settings: Settings2) {
    }

    companion object {
        /**
         * A single shared listener instance is provided for callers that need no handling.
         */
        @JvmField
        val NO_OP = NoOpSettingsListener()
    }
}
