package app.pack

/**
 * A pack-list task; [kind] picks what it does with [target].
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Runs a list's refresh callback.
            0 -> (target as () -> Any?).invoke()
            // DefaultPacks' reload after a merge: the new-pack alarms of Result.kt's kind 1 (job J6),
            // still in src/pending.
            1 -> Unit
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
