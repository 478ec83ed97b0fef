package app.channel

import app.job.JobElement

/**
 * The job of a producer coroutine, as seen by code running inside it.
 */
interface ProducerHandle : JobElement
