package app.pack

/**
 * A pack-list task; [kind] picks what it does with [target].
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Runs a list's refresh callback.
            0 -> (target as () -> Any?).invoke()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
