// Stand-in for an ad SDK's task that starts a creative's player.
package util

class PlayerRunnable(private val player: Player, private val kind: Int) : Runnable {
    override fun run() {
        player.start()
    }

    interface Player {
        fun start()
    }
}
