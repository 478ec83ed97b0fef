// Stand-in for Compose UI's pointerInput modifier: only the members this app calls.
package pointer

import uilayout.ElementModifier

object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: ElementModifier, key: Any?, block: Any?): ElementModifier = modifier
}
