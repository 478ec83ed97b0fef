package ads

/** Delivers a placeholder event of [controller] on the thread that runs it; kind 0 is "closed". */
class PlaceholderNotification(
    private val controller: PlaceholderController,
    private val kind: Int
) : Runnable {
    override fun run() {
        controller.notifyPlaceholderClosed()
    }
}
