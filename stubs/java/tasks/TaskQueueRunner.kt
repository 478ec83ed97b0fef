// Stand-in for the bundled okhttp's shared task runner (renamed): hands on to okhttp's own.
package tasks

import okhttp3.internal.concurrent.TaskRunner

object TaskQueueRunner {
    @JvmField
    val shared: TaskRunner = TaskRunner.INSTANCE
}
