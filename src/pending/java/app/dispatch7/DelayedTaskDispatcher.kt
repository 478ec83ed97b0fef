package app.dispatch7

import com.facebook.appevents.m_2
import coroutines.Frame
import coroutines.launch
import coroutines.scopeOf
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext
import scopes.DispatcherContext

/**
 * [DelayedTaskDispatcher] runs delayed Runnables as lazily started jobs on the [DispatcherContext].
 */
open class DelayedTaskDispatcher(dispatcher: DispatcherContext) :
  m_2() {

  constructor(coroutineContext: CoroutineContext) :
      this(scopeOf(coroutineContext))

  private val dispatcher = dispatcher

  // Pending jobs keyed by their delayed runnable, used to send direct cancel requests.
  private val pendingJobs = ConcurrentHashMap<Runnable, Job>()

  /**
   * Adds a Runnable task to be dispatched after the provided delay has elapsed.
   */
  override fun F(delayMs: Long, runnable: Runnable) {
    val dispatcher = dispatcher
    // Started lazily so the job is stored in pendingJobs before it can run and remove its own
    // entry.
    lateinit var currentJob: Job
    currentJob = dispatcher.launch(start = Frame.LAZY) {
      delay(delayMs)
      pendingJobs.remove(runnable, currentJob)
      runnable.run()
    }
    // Scheduling the same runnable again overwrites its entry, so o only reaches the latest job.
    pendingJobs[runnable] = currentJob
    currentJob.start()
  }

  /**
   * Cancels execution of the passed Runnable task.
   */
  override fun o(runnable: Runnable) {
    // Runnables that already ran or were never scheduled are ignored.
    pendingJobs.remove(runnable)?.let { currentJob ->
      currentJob.cancel(null)
    }
  }
}
