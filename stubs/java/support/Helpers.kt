// Stand-in for Compose runtime's Updater helper: only the members this app calls.
package support

import composition.GroupComposer

object Helpers {
    @JvmStatic
    fun applyViewSettings(composer: GroupComposer, value: Any?, setter: Any?, result: Any?): Any? {
        composer.changed(value)
        return result
    }
}
