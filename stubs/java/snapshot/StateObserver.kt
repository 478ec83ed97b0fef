// Stand-in for Compose runtime's SnapshotStateObserver read recording: only the members this app calls.
package snapshot

import scatter.ObjectIntMap

open class StateObserver {
    class ScopeMap {
        @JvmField
        var currentScope: Any? = null

        @JvmField
        var currentToken = 0

        @JvmField
        var currentScopeReads: ObjectIntMap<Any>? = null

        @JvmField
        val scopeToValues = HashMap<Any, ObjectIntMap<Any>>()

        fun recordRead(value: Any?, token: Int, scope: Any, reads: ObjectIntMap<Any>) {
            if (value != null) reads[value] = token
        }
    }

    @JvmField
    val mapsLock = Any()

    @JvmField
    var currentMap: ScopeMap? = null
}
