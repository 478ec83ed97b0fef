package command

import services.AppServices

/** Stop action of a play button; kind 18 stops the pack player (the rename dialog's preview). */
class StopAction(private val kind: Int) : Runnable {
    override fun run() {
        AppServices.packPlayer().stop()
    }
}
