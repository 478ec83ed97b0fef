/*
 * Turns executors registered under four qualifiers into coroutine dispatchers for a service
 * container. Each shared instance is fixed to one qualifier by its index. provide looks up the
 * Executor for that qualifier and wraps it with asCoroutineDispatcher.
 */
package executor

import app.vector.PathBuilder
import components.ServiceKey
import components.ServiceProvider
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightweightExecutor
import qualifiers.UiExecutor
import java.util.concurrent.Executor

class ExecutorProvider(val index: Int) : ServiceProvider {
    companion object {
        /**
         * Indices 0–3 map to Blocking, Lightweight, Background and Ui executors, in that order.
         */
        val FIRST = ExecutorProvider(0)
        val SECOND = ExecutorProvider(1)
        val THIRD = ExecutorProvider(2)
        val FOURTH = ExecutorProvider(3)
    }

    /**
     * Any index outside 0–2 falls through to the UI executor, so an unexpected index never fails
     * here.
     */
    override fun provide(container: PathBuilder): Any = when (index) {
        0 -> container
            .get(ServiceKey(BlockingExecutor::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        1 -> container
            .get(ServiceKey(LightweightExecutor::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        2 -> container
            .get(ServiceKey(BackgroundExecutor::class.java, Executor::class.java))
            .asCoroutineDispatcher()

        else -> container
            .get(ServiceKey(UiExecutor::class.java, Executor::class.java))
            .asCoroutineDispatcher()
    }
}
