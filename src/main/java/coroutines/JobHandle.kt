package coroutines

import kotlinx.coroutines.Job

/** The handle of a launched coroutine: cancel it or wait for it. */
typealias JobHandle = Job
