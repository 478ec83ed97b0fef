// Stand-in for Compose runtime's Composer: only the members this app calls.
package composition

interface GroupComposer {
    interface RestartScope {
        var restartBlock: Any?
    }

    val inserting: Boolean

    var reusing: Boolean

    fun startRestartGroup(key: Int)

    fun endRestartGroup(): RestartScope?

    fun startReplaceableGroup(key: Int)

    fun end(isNode: Boolean)

    fun changed(value: Any?): Boolean

    fun isSkipping(): Boolean

    fun skipToGroupEnd()

    fun consume(key: Any): Any?

    fun startReusableNode()

    fun createNode(factory: Any?)

    fun useNode()
}
