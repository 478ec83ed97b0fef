// Stand-in for a runner that guards against re-entrant scheduling: only the members this app calls.
package guarded

import java.util.concurrent.atomic.AtomicBoolean

open class GuardedRunner {
    @JvmField
    val busy = AtomicBoolean(false)
}
