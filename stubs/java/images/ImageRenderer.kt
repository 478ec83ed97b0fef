// Stand-in for Compose's Image composable: only the members this app calls.
package images

import composition.GroupComposer

object ImageRenderer {
    /** Nothing is drawn: there is no Compose UI behind these stand-ins. */
    @JvmStatic
    fun render(painter: Any?, modifier: Any?, composer: GroupComposer, changed: Int) {
        composer.changed(painter)
    }
}
