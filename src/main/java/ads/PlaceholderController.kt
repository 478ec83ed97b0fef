package ads

/** Controls the placeholder a fullscreen ad shows before its creative plays. */
interface PlaceholderController {
    val logTag: String
    val player: Player

    /** Tells the ad's listener that the placeholder was closed. */
    fun notifyPlaceholderClosed()

    /** The creative's player; [primary] and [secondary] are its pending jobs. */
    interface Player : util.PlayerRunnable.Player {
        val primary: Any?
        val secondary: Any?

        override fun start()
    }
}
