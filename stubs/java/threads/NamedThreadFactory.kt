// Stand-in for a library's thread factory: only the members this app calls.
package threads

import java.util.concurrent.ThreadFactory

open class NamedThreadFactory : ThreadFactory {
    override fun newThread(task: Runnable): Thread = Thread(task)
}
