package threads

/**
 * A thread that runs [task] once when started; the task's result is dropped.
 */
class TaskThread(private val task: () -> Any?) : Thread() {
    override fun run() {
        task()
    }
}
