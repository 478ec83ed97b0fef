// Stand-in for Compose foundation's tap gesture detection (detectTapGestures): only the members this app calls.
package gestures

import pointer.PointerScope

object TapGestures {
    @JvmStatic
    suspend fun detect(scope: PointerScope, onTap: Any?) {
        scope.awaitEvents(onTap)
    }
}
