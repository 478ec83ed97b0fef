/*
 * Provides a single-argument callback whose kind selects its action: detach from a pack and
 * redraw, close a held connection, set an optional flag, or wrap an id set in a new snapshot.
 * `target` is mutable, and the no-argument constructor gives kind 2 with no holder, so calls do
 * nothing until a holder is set.
 */
package app.callbacks2

import com.calnebex.zenrotro.components.packview.PackViewButton
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import model.LoadResult
import snapshot.ChildSnapshot
import snapshot.IdSet
import snapshot.SnapshotRegistry
import ui.FlagHolder

class ResultCallback(
    var target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    constructor() : this(null, 2)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val result = p1 as LoadResult
                val view = target as PackViewButton
                val vm = view.pack!!
                // Removes this same instance from the pack's listeners, so it fires once if it was
                // the object that was added.
                vm.resultListeners.remove(this)
                view.postInvalidate()
            }
            1 -> {
                val ex = p1 as Throwable?
                (target as Ref.ObjectRef<HttpURLConnection?>).element?.disconnect()
            }
            2 -> {
                val enabled = p1 as Boolean
                val holder = target as FlagHolder?
                if (holder != null) {
                    holder.enabled = enabled
                }
            }
            else -> {
                val value = p1 as IdSet
                val newId: Long

                // Reading and incrementing the shared counter under the lock gives each snapshot a
                // distinct id across threads; for example, nextId 7 yields id 7 and leaves 8.
                synchronized(SnapshotRegistry.lock) {
                    newId = SnapshotRegistry.nextId
                    SnapshotRegistry.nextId = newId + 1
                }

                val subscriber = target as ((Any?) -> Any?)?

                return ChildSnapshot(newId, value, subscriber)
            }
        }
        return Unit
    }

}
