// Stand-in for the Appodeal OMID bridge state (renamed by R8): the partner c and the activated flag b.
package qm

import java.util.concurrent.atomic.AtomicBoolean

object f_2 {
    @JvmField
    var c: Any? = null

    @JvmField
    val b = AtomicBoolean(false)
}
