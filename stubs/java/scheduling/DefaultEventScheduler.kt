// Stand-in for Firebase transport's default scheduler: only the members this app calls.
package scheduling

import java.util.concurrent.Executor

open class DefaultEventScheduler(
    @JvmField val executor: Executor,
    @JvmField val backends: Any?,
    @JvmField val workScheduler: Any?,
    @JvmField val eventStore: Any?,
    @JvmField val guard: Any?,
)
