// Stand-in for Compose runtime's effect and node-update helpers: only the members this app calls.
package composition

object ComposeOps {
    @JvmStatic
    fun launchEffect(composer: GroupComposer, key: Any?, block: Any?) {
        composer.changed(key)
    }

    @JvmStatic
    fun disposableEffect(key: Any?, effect: Any?, composer: GroupComposer) {
        composer.changed(key)
    }

    @JvmStatic
    fun setNodeProperty(composer: GroupComposer, value: Any?, setter: Any?) {
        composer.changed(value)
    }
}
