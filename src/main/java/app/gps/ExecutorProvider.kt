/*
 * Creates a new cached thread pool on each call; the shared instance serves as a lazy initializer.
 */
package app.gps

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorProvider : Function0<ExecutorService> {
    override fun invoke(): ExecutorService {
        return Executors.newCachedThreadPool()
    }

    companion object {
        val instance = ExecutorProvider()
    }
}
