/*
 * Hands out one cached thread pool, created on its first request.
 */
package app.executor

import java.util.concurrent.Executors

/**
 * Shared executors.
 */
object Executor {
    private val background by lazy { Executors.newCachedThreadPool() }

    fun background(): java.util.concurrent.Executor = background
}
